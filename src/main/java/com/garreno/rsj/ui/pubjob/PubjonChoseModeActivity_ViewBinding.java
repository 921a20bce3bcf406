/*
 * Binds the view fields of PubjonChoseModeActivity to views found by resource id under a root
 * view, and clears them again on unbind. The constructor looks up every view once, and fails at
 * once if any id is absent or the view has the wrong type. unbind releases all the references and
 * may be called only once per binding.
 */
package com.garreno.rsj.ui.pubjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;

public class PubjonChoseModeActivity_ViewBinding implements Unbinder {
  private PubjonChoseModeActivity target;

  @UiThread
  public PubjonChoseModeActivity_ViewBinding(PubjonChoseModeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content of the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubjonChoseModeActivity_ViewBinding(PubjonChoseModeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view cannot be cast
    // to the given class; the quoted field name only appears in that error message.
    target.licence_lt = Utils.findRequiredViewAsType(source, R.id.licence_lt, "field 'licence_lt'", LinearLayout.class);
    target.car_lt = Utils.findRequiredViewAsType(source, R.id.car_lt, "field 'car_lt'", LinearLayout.class);
    target.document_lt = Utils.findRequiredViewAsType(source, R.id.document_lt, "field 'document_lt'", LinearLayout.class);
    target.licencetyp_gridview = Utils.findRequiredViewAsType(source, R.id.licencetyp_gridview, "field 'licencetyp_gridview'", NestFullGridView.class);
    target.modelGridview = Utils.findRequiredViewAsType(source, R.id.model_gridview, "field 'modelGridview'", NestFullGridView.class);
    target.lengthGridview = Utils.findRequiredViewAsType(source, R.id.length_gridview, "field 'lengthGridview'", NestFullGridView.class);
    target.document_gridview1 = Utils.findRequiredViewAsType(source, R.id.document_gridview1, "field 'document_gridview1'", NestFullGridView.class);
    target.document_gridview2 = Utils.findRequiredViewAsType(source, R.id.document_gridview2, "field 'document_gridview2'", NestFullGridView.class);
    target.biaoqian_lt = Utils.findRequiredViewAsType(source, R.id.biaoqian_lt, "field 'biaoqian_lt'", LinearLayout.class);
    target.biaoqian_gridview = Utils.findRequiredViewAsType(source, R.id.biaoqian_gridview, "field 'biaoqian_gridview'", NestFullGridView.class);
    target.lt_document = Utils.findRequiredViewAsType(source, R.id.lt_document, "field 'lt_document'", LinearLayout.class);
    // view_document2 is bound as a plain View, with no cast, so any view type with this id is
    // accepted.
    target.view_document2 = Utils.findRequiredView(source, R.id.view_document2, "field 'view_document2'");
    target.lt_document2 = Utils.findRequiredViewAsType(source, R.id.lt_document2, "field 'lt_document2'", LinearLayout.class);
    target.tv_document2 = Utils.findRequiredViewAsType(source, R.id.tv_document2, "field 'tv_document2'", TextView.class);
    target.tv_document = Utils.findRequiredViewAsType(source, R.id.tv_document, "field 'tv_document'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubjonChoseModeActivity target = this.target;
    // this.target is set to null on the line below, so a second call to unbind reaches this check
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the activity drop its references to the view hierarchy after
    // unbind; code that reads these fields afterwards gets null.
    target.licence_lt = null;
    target.car_lt = null;
    target.document_lt = null;
    target.licencetyp_gridview = null;
    target.modelGridview = null;
    target.lengthGridview = null;
    target.document_gridview1 = null;
    target.document_gridview2 = null;
    target.biaoqian_lt = null;
    target.biaoqian_gridview = null;
    target.lt_document = null;
    target.view_document2 = null;
    target.lt_document2 = null;
    target.tv_document2 = null;
    target.tv_document = null;
  }
}
