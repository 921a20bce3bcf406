/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface. It covers login and
 * registration, profile, vehicles, tasks and orders, payments and VIP, messages, forum, resumes
 * and file upload. Callers pass either single values or a Map, and Retrofit turns them into form
 * fields, query parameters or multipart parts on a path relative to the Retrofit instance's base
 * URL. Replies are converted into BaseResultBean<T>, with paged lists wrapped in ResultListBean.
 * The two WeChat methods are the exception: they take a complete URL via @Url, bypass the base URL
 * and return bare beans. Per its own comment, getWeiXinUserInfo needs a URL built from the token
 * that getWeiXinAccessToken returns, so that call comes second.
 */
package com.garreno.rsj.net;

import com.garreno.rsj.bean.ArticleBean;
import com.garreno.rsj.bean.BaduAccessTokenBean;
import com.garreno.rsj.bean.BankItemBean;
import com.garreno.rsj.bean.CarBean;
import com.garreno.rsj.bean.CarModelLengthBean;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.rsj.bean.CheckPhoneBean;
import com.garreno.rsj.bean.CheckStatusBean;
import com.garreno.rsj.bean.DetailParent;
import com.garreno.rsj.bean.DriverResumeDtailBean;
import com.garreno.rsj.bean.DriverResumeDtailBean2;
import com.garreno.rsj.bean.DriverResumeInfoBean;
import com.garreno.rsj.bean.DriverTypeBean;
import com.garreno.rsj.bean.DriversearchInfo;
import com.garreno.rsj.bean.DriversearchScore;
import com.garreno.rsj.bean.EvaContentBean;
import com.garreno.rsj.bean.EvaListBean;
import com.garreno.rsj.bean.ExChangeOrderBean;
import com.garreno.rsj.bean.FindCarListBean;
import com.garreno.rsj.bean.FliterParentBean;
import com.garreno.rsj.bean.ForumBean;
import com.garreno.rsj.bean.ForumCommentBean;
import com.garreno.rsj.bean.ForumHomeBean;
import com.garreno.rsj.bean.ForumPraiseBean;
import com.garreno.rsj.bean.GetAmountInfoBean;
import com.garreno.rsj.bean.HomeIndexBean;
import com.garreno.rsj.bean.LineParentBean;
import com.garreno.rsj.bean.LoginBean;
import com.garreno.rsj.bean.MineMenBannerBean;
import com.garreno.rsj.bean.MoneyAmountBean;
import com.garreno.rsj.bean.MoneyListBean;
import com.garreno.rsj.bean.MyCommitBean;
import com.garreno.rsj.bean.MyPraiseBean;
import com.garreno.rsj.bean.MytaskdetailBean;
import com.garreno.rsj.bean.NewMsgBean;
import com.garreno.rsj.bean.NotifyBean;
import com.garreno.rsj.bean.OneLoginBean;
import com.garreno.rsj.bean.OrderAcceptBean;
import com.garreno.rsj.bean.OrderBean;
import com.garreno.rsj.bean.OrderNumberBean;
import com.garreno.rsj.bean.ParentBean;
import com.garreno.rsj.bean.PayResultBean;
import com.garreno.rsj.bean.PointBean;
import com.garreno.rsj.bean.PraiseCountBean;
import com.garreno.rsj.bean.PubJobItemBean;
import com.garreno.rsj.bean.ReapkgItemBean;
import com.garreno.rsj.bean.RecInviteBean;
import com.garreno.rsj.bean.RecregBean;
import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.bean.SignBean;
import com.garreno.rsj.bean.SysBankItemBean;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.rsj.bean.TaskNumBean;
import com.garreno.rsj.bean.TelChargeBean;
import com.garreno.rsj.bean.UnreadCountBean;
import com.garreno.rsj.bean.UploadFileBean;
import com.garreno.rsj.bean.UserInfoBean;
import com.garreno.rsj.bean.VersionBean;
import com.garreno.rsj.bean.VipRecordBean;
import com.garreno.rsj.bean.VipTypeBean;
import com.garreno.rsj.bean.WeiXinAccessTokenBean;
import com.garreno.rsj.bean.WeiXinUserInfoBean;
import com.garreno.rsj.bean.checkisUserBean;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Api {
    /**
     * 登录
     * code (验证码)
     * type (登录类型0=普通 1=车队 2=货代）
     * password（登录密码）
     * */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResultBean<LoginBean>> loginAccount(@FieldMap Map<String, String> map);

    /**
     * 获取语音验证码
     */
    @FormUrlEncoded
    @POST("sms/call")
    Observable<BaseResultBean> getSpeechCode(@Field("mobile") String mobile);


    /**
     * Sends every map entry as a url-encoded form field to user/oneLoginOfRegister, with the keys
     * used exactly as given as field names. Retrofit throws IllegalArgumentException when the map
     * itself, any key or any value is null, so callers must drop empty entries before calling
     * rather than put null. The reply body is read as OneLoginBean, the same type oneKeyLogin
     * returns. Code handling the result can therefore treat a one-tap registration and a one-tap
     * login alike and differ only in which endpoint it calls.
     */
    @FormUrlEncoded
    @POST("user/oneLoginOfRegister")
    Observable<BaseResultBean<OneLoginBean>> oneKeyRegister(@FieldMap Map<String, String> map);


    /**
     * One-tap login counterpart of oneKeyRegister. It has the same form-map request shape and the
     * same OneLoginBean reply, and differs only in its path, user/oneLoginOfLogin. The map's null
     * rules also apply here: any null key or value makes Retrofit fail with an exception while
     * building the request, before anything is sent. For example, a map holding one entry whose
     * value is null never reaches the server. This differs from loginAccount, which posts to
     * user/login and returns a LoginBean, so the two login flows produce different result objects.
     */
    @FormUrlEncoded
    @POST("user/oneLoginOfLogin")
    Observable<BaseResultBean<OneLoginBean>> oneKeyLogin(@FieldMap Map<String, String> map);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseResultBean> sendVeriCode(@Field("mobile") String mobile, @Field("yidunValidate") String yidunValidate);

    /**
     * 验证验证码是否正确
     */
    @FormUrlEncoded
    @POST("dataService/loginVerCode")
    Observable<BaseResultBean<List<LoginBean>>> loginVerCode(@Field("dataMsg") String dataMsg);

    /**
     * 远程验证
     */
    @FormUrlEncoded
    @POST("dataQuery/getUserInfo")
    Observable<BaseResultBean<List<UserInfoBean>>> getUserInfo(@Field("dataMsg") String dataMsg);

    /**
     * 通过微信Id请求微信Token
     * */
    @GET
    Observable<WeiXinAccessTokenBean> getWeiXinAccessToken(@Url String url);


    /**
     * 通过token获取用户数据
     * */
    @GET
    Observable<WeiXinUserInfoBean> getWeiXinUserInfo(@Url String url);

    /**
     * 第三方登录
     * openId（第三方唯一标识）
     * username（昵称）
     * headimg（头像）
     * group（标签：微信wechat）
     * loginType（登录方式：普通login，第三方tplogin，快捷simple_login）
     * autologin（是否自动登录:yes,no）
     */
    @GET("user/thridlogin")
    Observable<BaseResultBean<LoginBean>> thridlogin(@QueryMap Map<String, String> map);

    /**
     * 注册
     * */
    @FormUrlEncoded
    @POST("user/mobilelogin")
    Observable<BaseResultBean<ParentBean>> register(@FieldMap Map<String, String> map);

    /**
     * 上报位置
     * lng 经度
     * lat 纬度
     */
    @FormUrlEncoded
    @POST("user/setLocation")
    Observable<BaseResultBean> setLocation(@Field("lng")double lng,@Field("lat")double lat);

    /**
     * 首页跳转广告
     */
    @GET("banner/getIndexJumpBanner")
    Observable<BaseResultBean<MineMenBannerBean>> getIndexJumpBanner();

    /**
     * 新闻公告
     * type（0：系统公告，1: 新闻公告）
     * is_recommended （0：否；1是）
     */
    @FormUrlEncoded
    @POST("news/newsList")
    Observable<BaseResultBean<ResultListBean<ArticleBean>>> newsList(@FieldMap Map<String, String> map);


    /**
     * 文章列表
     */
    @GET("article/articleList")
    Observable<BaseResultBean<ResultListBean<ArticleBean>>> articleList(@QueryMap Map<String, String> map);


    /**
     * 个人中心数据首页
     */
    @GET("user/profile")
    Observable<BaseResultBean<UserInfoBean>> profile();

    /**
     * 启动页
     */
    @FormUrlEncoded
    @POST("common/startupPage")
    Observable<BaseResultBean<List<BannerBean>>> startupPage(@Field("client") String client);

    /**
     * Fetches a user's data with a GET to user/userInfo, passing the id as the single query
     * parameter user_id. When userId is null, Retrofit leaves the parameter out and the request
     * becomes a plain GET user/userInfo. getuserInfo calls the same path with an arbitrary query
     * map and parses the reply into the same UserInfoBean. Use that variant when more than user_id
     * must be sent, and this one when only the id is known. profile also returns a UserInfoBean,
     * but from user/profile with no parameters.
     */
    @GET("user/userInfo")
    Observable<BaseResultBean<UserInfoBean>> userInfo(@Query("user_id")String userId);

    /**
     * 修改个人资料
     * id（用户id）
     * username （用户的姓名，选填）
     * industry                  （从事行业，选填）
     * avatar                    （用户的头像id，选填）
     * realname                     （真实姓名，选填）
     * alipay_account               （默认支付宝账号，选填）
     * alipay_realname              （默认支付宝真实姓名，选填）
     * nickname                     （昵称，选填）
     * car_length                   （后台获取车长接口返回的id，选填）
     * car_type                     （后台获取车辆类型接口返回的id，选填）
     */
    @FormUrlEncoded
    @POST("members/editprofile")
    Observable<BaseResultBean> editprofile(@FieldMap Map<String, String> map);

    /**
     * 修改头像
     * */
    @FormUrlEncoded
    @POST("user/changavatar")
    Observable<BaseResultBean> changavatar(@Field("avatar_copy") String avatar);

    /**
     * 查询用户银行卡列表
     ** */
    @GET("userprofile/getUserBankCardList")
    Observable<BaseResultBean<ResultListBean<BankItemBean>>> getUserBankCardList(@QueryMap Map<String, String> map);

    /**
     *----车型管理----
     * */

    @GET("car/carAttr")
    Observable<BaseResultBean<CarModelLengthBean>> carAttr();

    @GET("car/driverlicencetype")
    Observable<BaseResultBean<DriverTypeBean>> driverlicencetype();

    /**
     * 车辆列表
     * */
    @FormUrlEncoded
    @POST("car/lists")
    Observable<BaseResultBean<ResultListBean<CarBean>>> carList(@FieldMap Map<String, String> map);



    /**
     * 编辑车辆
     * car_addr  车辆地址
     * car_models 车辆型号
     * noseplate_number  车牌号
     * car_length  车长
     * loading_weight 载重
     * load_volume  载容
     * user_setting   会员设置
     * lng 经度
     * lat 纬度
     * driving_type 行驶证信息
     * road_forbidden 交通禁限
     * */
    @FormUrlEncoded
    @POST("car/edit")
    Observable<BaseResultBean> carEdit(@FieldMap Map<String, String> map);




        /**
     * 车辆新增
     * car_addr  车辆地址
     * car_models 车辆型号
     * noseplate_number  车牌号
     * car_length  车长
     * loading_weight 载重
     * load_volume  载容
     * user_setting   会员设置
     * lng 经度
     * lat 纬度
     * driving_type 行驶证信息
     * road_forbidden 交通禁限
     * */
    @FormUrlEncoded
    @POST("car/add")
    Observable<BaseResultBean> carAdd(@FieldMap Map<String, String> map);


    /**
     * 车删除
     * */
    @FormUrlEncoded
    @POST("car/del")
    Observable<BaseResultBean> cardel(@Field("id") String id);

    /**
     * 车信息
     * */
    @FormUrlEncoded
    @POST("car/info")
    Observable<BaseResultBean<CarBean>> carinfo(@Field("id")  String id);


    /**
     * 查詢當前消息狀態
     * */
    @POST("order/getMessageStatus")
    Observable<BaseResultBean<NewMsgBean>> getMessageStatus();

    /**
     * 消息列表
     * index 偏移量
     * */
    @FormUrlEncoded
    @POST("message/lists")
    Observable<BaseResultBean<ResultListBean<NotifyBean>>> messagelists(@FieldMap Map<String, String> map);


    /**
     * 设置消息状态
     * 1未读2已读
     * */
    @GET("message/setStatus")
    Observable<BaseResultBean> messagesetStatus(@Query("id") String id);


    /**
     * 获取个人的资金记录
     * group ( 0=>调度费，1=>服务费,2=>会员费 )
     * */
    @FormUrlEncoded
    @POST("user/getMoneylog")
    Observable<BaseResultBean<ResultListBean<MoneyListBean>>> getMoneylog(@FieldMap Map<String, String> map);

    /**
     * 充值余额
     *  amount （充值的金额）   pay_code ( alipay 阿里支付,wxpay 微信)
     * */
    @FormUrlEncoded
    @POST("user/margins")
    Observable<BaseResultBean<PayResultBean>> usermargins(@FieldMap Map<String, String> map);

    /**
     *充值会员
     * type （会员类型）  vip_group (vip会员等级时间)   pay_code ( alipay 阿里支付,wxpay 微信)
     * */
    @FormUrlEncoded
    @POST("user/uservip")
    Observable<BaseResultBean<PayResultBean>> uservip(@FieldMap Map<String, String> map);


    /**
     * 我的积分流水
     * page_index  默认 1
     * pageSize
     */
    @FormUrlEncoded
    @POST("sign_in/integralWater")
    Observable<BaseResultBean<ResultListBean<PointBean>>> integralWater(@FieldMap Map<String, String> map);

    /**
     *首页
     */
    @GET("index/index")
    Observable<BaseResultBean<HomeIndexBean>> getHomeIndex();

    /**
     * 认证
     * type （认证类型）
     */
    @FormUrlEncoded
    @POST("user/prove")
    Observable<BaseResultBean> userprove(@FieldMap Map<String, String> map);


    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("userprofile/withdraw")
    Observable<BaseResultBean> withdraw(@FieldMap Map<String, String> map);

    /**
     * 车主获取接单列表
     */
    @FormUrlEncoded
    @POST("live/getTaskList")
    Observable<BaseResultBean<ResultListBean<TaskBean>>> getTaskList(@FieldMap Map<String, String> map);

    /**
     * Loads the current user's referral data with a GET that has no parameters; the reply is
     * parsed into RecInviteBean. Listing the referred users is a separate call: RecregList hits
     * user/refereeDetail with a caller-supplied query map and returns a paged
     * ResultListBean<RecregBean>. A referral screen therefore needs both requests, which are
     * independent and can run in either order. Note that the two live under different path
     * prefixes, userprofile/ and user/, so each must keep its own prefix.
     */
    @GET("userprofile/getRecommendInfo")
    Observable<BaseResultBean<RecInviteBean>> getRecommendInfo();



    /**
     * 获取我推荐的人
     */
    @GET("user/refereeDetail")
    Observable<BaseResultBean<ResultListBean<RecregBean>>> RecregList(@QueryMap Map<String, String> map);


    /**
     * 积分商城列表
     * page_index  默认 1
     * pageSize
     */
    @FormUrlEncoded
    @POST("integral/lists")
    Observable<BaseResultBean<ResultListBean<ExChangeOrderBean>>> integrallists(@FieldMap Map<String, String> map);

    /**
     * 获取七牛token
     */
    @GET("common/getqiniutoken")
    Observable<BaseResultBean<String>> getqiniutoken();


    /**
     * 忘记密码的第一步
     */

    @FormUrlEncoded
    @POST("dataService/findPwd")
    Observable<BaseResultBean> findPwd(@Field("dataMsg") String dataMsg);

    /**
     * 验证是否为已有用户
     */
    @FormUrlEncoded
    @POST("user/isUser")
    Observable<BaseResultBean<checkisUserBean>> isUserCode(@Field("mobile") String number, @Field("group") String group);


    /**
     * 会员申请
     * type         （会员审核类型）
     * user_headimg （用户头像）
     * membertype   （会员类型）
     * photo1         （证件正面照）
     * photo2         （证件反面照）
     * mobile         （联系电话）
     * industry       （行业）
     * company     （公司）
     * address     （地址）
     * car_length        （车长）
     * driving_age         （驾龄）
     * idcard              （证件号）
     * heavy_load          （载重）
     * loading_load        （载容）
     */
    @FormUrlEncoded
    @POST("user/proveType")
    Observable<BaseResultBean> userproveType(@FieldMap Map<String, String> map);

    /**
     * 添加银行卡
     *  real_name 真名
     *  bank_id
     *  account
     *  idcard
     */
    @FormUrlEncoded
    @POST("userprofile/addUserBankCard")
    Observable<BaseResultBean> addUserBankCard(@FieldMap Map<String, String> map);

    /**
     * 删除银行卡
     */
    @FormUrlEncoded
    @POST("user_pro_file/delUserBankCard")
    Observable<BaseResultBean> delUserBankCard(@FieldMap Map<String, String> map);

    /**
     * 获取系统银行列表
     */
    @GET("bank/getSysBankList")
    Observable<BaseResultBean<ResultListBean<SysBankItemBean>>> getSysBankList();


    /**
     * 获取金额信息
     */
    @GET("userprofile/getAmountInfo")
    Observable<BaseResultBean<GetAmountInfoBean>> getAmountInfo();

    /**
     * 获取交易明细
     */
    @GET("userprofile/getAmountList")
    Observable<BaseResultBean<ResultListBean<MoneyAmountBean>>> getAmountList(@QueryMap Map<String, String> map);


    /**
     * 发布任务
     */
    @FormUrlEncoded
    @POST("live/addTask")
    Observable<BaseResultBean> chatTaskCommonadd(@FieldMap Map<String, String> map);



    /**
     * getBaiDuBceForAccessToken(百度token)
     * */
    @FormUrlEncoded
    @POST("common/getBaiDuBceForAccessToken")
    Observable<BaseResultBean<BaduAccessTokenBean>> getBaiDuBceForAccessToken( @Field("group") String group);

    /**
     * 获取司机信息
     * */
    @GET("userprofile/getDriverInfo")
    Observable<BaseResultBean<DriversearchInfo>> getDriverInfo();

    /**
     * 取消订单
     *  uid
     *  taskNum
     *  reason  理由
     * */
    @FormUrlEncoded
    @POST("live/cancelOrder")
    Observable<BaseResultBean> chatcancelOrder( @FieldMap Map<String, String> map);


     /**
      * 评价
     * needId （非空id）
     * taskNum  （接单id）
     * communicate
     * response
     * practice
     * uid 用户id
     * position
     * */
     @FormUrlEncoded
     @POST("live/evaluateOrder")
     Observable<BaseResultBean> evaluateOrder( @FieldMap Map<String, String> map);

    /**
     * 上传音频文件
     * */
    @Multipart
    @POST("common/uploadForSound")
    Observable<BaseResultBean<UploadFileBean> > uploadForSound(@Part MultipartBody.Part file);

    /**
     * 完结接单
     *  oid
     * */
    @FormUrlEncoded
    @POST("live/finishOrder")
    Observable<BaseResultBean> hallFinishOrder(@Field("oid") String oid);

    /**
     * 订单投诉
     *  oid  接单id
     *  contents  内容
     * */
    @FormUrlEncoded
    @POST("ordercomplaint/ordercomplaintAdd")
    Observable<BaseResultBean> ordercomplaintAdd(@FieldMap Map<String, String> map);

    /**
     * 获取投诉内容列表
     * */
    @POST("ordercomplaint/complaintList")
    Observable<BaseResultBean<List<String> >> complaintList();

    /**
     * 校验身份证信息
     *  idcard,
        realname
     * */
    @FormUrlEncoded
    @POST("user/isidcard")
    Observable<BaseResultBean> checkIdNo(@FieldMap Map<String, String> map);

    /**
     *重置支付密码
     *
     * */
    @GET("user/resetpaypwd")
    Observable<BaseResultBean> resetpaypwd(@QueryMap Map<String, String> map);

    /**
     * 修改登录密码
     *
     * */
    @GET("user/modpwd")
    Observable<BaseResultBean> modpwd(@QueryMap Map<String, String> map);
    /**
     * 重置登录密码
     *
     * */
    @GET("user/resetpwd")
    Observable<BaseResultBean> resetpwd(@QueryMap Map<String, String> map);
    /**
     *修改登录手机
     *
     * */
    @FormUrlEncoded
    @POST("user/changmobile")
    Observable<BaseResultBean> modmobile(@FieldMap Map<String, String> map);

    /**
     * 添加银行卡号
     *
     * */
    @FormUrlEncoded
    @POST("members/addAccount")
    Observable<BaseResultBean> addBanckCard(@FieldMap Map<String, String> map);

    /**
     * 删除银行卡号
     *
     * */
    @GET("members/delAccount")
    Observable<BaseResultBean> delBankCard(@Query("id") String drawId);

    /**
     * 编辑驾驶信息
     * type 驾照类型
     * drivingType 行驶证信息
     * roadForbidden 交通禁限
     */
    @FormUrlEncoded
    @POST("user/editDrivingMsg")
    Observable<BaseResultBean> editDrivingMsg(@FieldMap Map<String, String> keysTable);

    /**
     * 版本更新
     * @param type
     * @param version
     * @param form  platform_from 0=》安卓, 1=》ios
     */
    @FormUrlEncoded
    @POST("common/update")
    Observable<BaseResultBean<VersionBean>> update(@Field("type") String type,
                                                   @Field("version") String version,
                                                   @Field("form") String form);




    /**
     * 检查审核中的几个状态
     * */
    @GET("task/carUser")
    Observable<BaseResultBean<CheckStatusBean>> taskcarUser();



    /**
     * 取消任务
     * id 任务id
     * content 理由
     */
    @FormUrlEncoded
    @POST("task/cancel")
    Observable<BaseResultBean> taskcancle(@Field("id") String id,
                                          @Field("content") String content);

    /**
     * 发布任务
     */
    @FormUrlEncoded
    @POST("task/add")
    Observable<BaseResultBean> taskadd(@FieldMap Map<String, String> keysTable);


    /**
     * 我的任务列表
     */
    @FormUrlEncoded
    @POST("task/myList")
    Observable<BaseResultBean<ResultListBean<TaskBean>>> taskmyList(@FieldMap Map<String, String> keysTable);

    /**
     * 任务列表
     */
    @FormUrlEncoded
    @POST("task/taskList")
    Observable<BaseResultBean<ResultListBean<TaskBean>>> tasktaskList(@FieldMap Map<String, String> keysTable);

    /**
     * 接单
     */
    @POST("task/affirm")
    @FormUrlEncoded
    Observable<BaseResultBean<OrderAcceptBean>> taskaffirm(@Field("id") String taskId);

    /**
     * 确认任务
     */
    @POST("task/confirm")
    @FormUrlEncoded
    Observable<BaseResultBean> taskconfirm(@Field("id") String taskId);




    /**
     * 添加联系记录
     */
    @FormUrlEncoded
    @POST("contactrecord/add")
    Observable<BaseResultBean> contactrecordadd(@Field("uid") String uid);

    /**
     * 联系记录列表
     */
    @FormUrlEncoded
    @POST("contactrecord/lists")
    Observable<BaseResultBean<ResultListBean<FindCarListBean>>> contactrecordlists(@FieldMap Map<String, String> keysTable);

    /**
     * 招聘列表
     */
    @GET("recruit/list")
    Observable<BaseResultBean<ResultListBean<TaskBean>>> recruitList(@QueryMap Map<String, String> keysTable);

    /**
     * 招聘详情
     */
    @GET("recruit/detail")
    Observable<BaseResultBean<TaskBean>> recruitdetail(@Query("id") String taskId);


    /**
     * 删除任务
     */
    @FormUrlEncoded
    @POST("task/delUse")
    Observable<BaseResultBean> delIsUse(@Field("task_id") String taskId);

    /**
     * 我的普通任务列表
     */
    @FormUrlEncoded
    @POST("task/myCommonList")
    Observable<BaseResultBean<ResultListBean<TaskBean>>> taskmyCommonList(@FieldMap Map<String, String> key);
    /**
     * 我的任务详情
     */
    @FormUrlEncoded
    @POST("task/getTask")
    Observable<BaseResultBean<MytaskdetailBean>> taskgetTask(@Field("task_id") String taskId);



    /**
     * 任务详情
     */
    @FormUrlEncoded
    @POST("task/detail")
    Observable<BaseResultBean<TaskBean>> taskdetail(@Field("id") String taskId);

    /**
     * 获取数量
     * */
    @POST("order/taskNumber")
    Observable<BaseResultBean<TaskNumBean>> gettaskNumber();



    /**
     * 获取筛选信息
     * */
    @POST("task/getInfos")
    Observable<BaseResultBean<ArrayList<FliterParentBean>>> taskgetInfos();

    /**
     * 设置订单状态
     * id 任務id
     * content
     */
    @FormUrlEncoded
    @POST("order/setStatus")
    Observable<BaseResultBean> ordersetStatus(@FieldMap Map<String, String> map);

    /**
     * 订单列表
     *  status 订单的状态
     * */
    @FormUrlEncoded
    @POST("order/lists")
    Observable<BaseResultBean<ResultListBean<OrderBean>>> orderlists(@FieldMap Map<String, String> map);

    /**
     * 订单详情
     *  id 任務id
     * */
    @FormUrlEncoded
    @POST("order/details")
    Observable<BaseResultBean<OrderBean>> orderdetails(@Field("id") String id);



    /**
     * 线路列表
     * */
    @POST("route/routeList")
    Observable<BaseResultBean<LineParentBean>> routeList();

    /**
     * 增加线路
     * start
     * end
     * */
    @FormUrlEncoded
    @POST("route/add")
    Observable<BaseResultBean> routeadd(@Field("start") String start,@Field("end") String end);


    /**
     * 删除线路
     * id
     * */
    @FormUrlEncoded
    @POST("route/del")
    Observable<BaseResultBean> routedel(@Field("id") String id);


    /**
     * 地区列表
     */
    @FormUrlEncoded
    @POST("common/getArea")
    Observable<BaseResultBean<ResultListBean<RegionsBean>>> getcity(@FieldMap Map<String, String> map);

    /**
     * 添加评论回复
     * reply
     *  */
    @FormUrlEncoded
    @POST("evaluate_task/addReply")
    Observable<BaseResultBean> addReply(@Field("id") String id,@Field("reply") String reply);

    /**
     * 设置类型
     *  */
    @FormUrlEncoded
    @POST("live/setUserTodayType")
    Observable<BaseResultBean> setUserTodayType(@FieldMap Map<String,String> params);

    /**
     * 意见反馈
     *  contentNumber id
     *  content 内容
     * */
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<BaseResultBean> feedbackadd(@FieldMap Map<String,String> params);

    /**
     * 签到
     * */
    @POST("sign_in/sign")
    Observable<BaseResultBean<SignBean>> sign_in();


    /**
     * 上传文件
     * */
    @Multipart
    @POST("common/upload")
    Observable<BaseResultBean<UploadFileBean>> uploadfile(@Part MultipartBody.Part body);


    /**
     * 更新头像
     * */
    @FormUrlEncoded
    @POST("members/updateheadimg")
    Observable<BaseResultBean>  updateheadimg(@Field("user_headimg") String file);

    /**
     * 设置默认地址
     * */
    @FormUrlEncoded
    @POST("members/updateaddress")
    Observable<BaseResultBean>  updateaddress(@FieldMap Map<String,String> drivingTypes);





    /**
     * 评价内容列表
     * */
    @POST("evaluate_task/evaluateContentList")
    Observable<BaseResultBean<EvaContentBean>>  evaluateContentList();


    /**
     * 添加评价
     * type 评论：evaluate 投诉：complain
     * id  车id
     * content  评论内容
     * contentNumber   条款id
     * other  其他内容
     * yidunValidate  验证信息
     * */
    @FormUrlEncoded
    @POST("evaluate_task/add")
    Observable<BaseResultBean>  evaluate_taskAdd(@FieldMap Map<String,String> params);



    /**
     * type  类型 type
     * evaluate_type  evaluate_type
     * index 偏移量
     * pageSize 显式数量
     *
     * 获取评论
     * */
    @FormUrlEncoded
    @POST("evaluate_task/lists")
    Observable<BaseResultBean<ResultListBean<EvaListBean>>>  evaluate_tasklists(@FieldMap Map<String,String> params);



    /**
     * GETs the VIP plans for one category, sending type as a query parameter; a null type is
     * simply left out of the URL. The reply is a plain List rather than a ResultListBean, so this
     * endpoint has no paging fields and returns every plan in one response. The path is
     * case-sensitive and keeps the capital V used by the other Vip/ endpoints, vipGetOrderList and
     * vipPay. uservip, by its own comment, also takes a type field and a vip_group field when
     * paying through user/uservip.
     */
    @GET("Vip/getVipTypeList")
    Observable<BaseResultBean<List<VipTypeBean>>> getVipTypeList(@Query("type") String type);

    /**
     * VIP订单列表
     * index
     * pageSize
     */
    @GET("Vip/getOrderList")
    Observable<BaseResultBean<ResultListBean<VipRecordBean>>> vipGetOrderList(@QueryMap Map<String,String> small);

    /**
     * 添加vip订单
     * recommend_mobile
     * recommend_user
     * recommend_userid
     */
    @FormUrlEncoded
    @POST("Vip/pay")
    Observable<BaseResultBean<PayResultBean>> vipPay(@FieldMap Map<String, String> keysTable);

    /**
     * 咨询
     * */
    @FormUrlEncoded
    @POST("live/addConsult")
    Observable<BaseResultBean> addConsult(@FieldMap Map<String, String> map);

    /**
     * 添加简历
     * */
    @FormUrlEncoded
    @POST("resume/add")
    Observable<BaseResultBean> addResume(@FieldMap Map<String, String> map);

    /**
     * 添加来电信息
     * */
    @FormUrlEncoded
    @POST("caller/add")
    Observable<BaseResultBean> callerinfo_Add(@FieldMap Map<String, String> map);

    /**
     * 简历是否公开
     * */
    @FormUrlEncoded
    @POST("resume/resumeIsOpen")
    Observable<BaseResultBean> changResumeIsOpen(@FieldMap Map<String, String> map);

    /**
     * 可投诉的订单列表
     * */
    @GET("ordercomplaint/complaintOrderList")
    Observable<BaseResultBean<ResultListBean<OrderBean>>> complaintOrderList(@QueryMap Map<String, String> map);

    /**
     * 未读数量
     * */
    @POST("order/dNoRead")
    Observable<BaseResultBean<UnreadCountBean>> dNoRead();

    /**
     * 驾驶证积分查询
     * */
    @FormUrlEncoded
    @POST("userprofile/driverIntegral")
    Observable<BaseResultBean<DriversearchScore>> driverIntegral(@Field("driverNumber") String driverNumber,
                                                                 @Field("archivesNumber") String archivesNumber);

    /**
     * 编辑简历
     * */
    @FormUrlEncoded
    @POST("resume/edit")
    Observable<BaseResultBean> editResume(@FieldMap Map<String, String> map);

    /**
     * 积分兑换话费
     * */
    @FormUrlEncoded
    @POST("integral/exchangeTelCharge")
    Observable<BaseResultBean> exchangeTelCharge(@FieldMap Map<String, String> map);

    /**
     * 论坛首页
     * */
    @POST("service/forumService")
    Observable<BaseResultBean<ForumHomeBean>> forumService();

    /**
     * 发帖
     * */
    @FormUrlEncoded
    @POST("forum/add")
    Observable<BaseResultBean> forumadd(@FieldMap Map<String, String> map);

    /**
     * 评论详情
     * */
    @FormUrlEncoded
    @POST("forum/forumcommentDetail")
    Observable<BaseResultBean<ForumCommentBean>> forumcommentDetail(@Field("id") long id);

    /**
     * 评论详情
     * */
    @FormUrlEncoded
    @POST("forum/forumcommentDetail")
    Observable<BaseResultBean<ForumCommentBean>> forumcommentDetail(@Field("id") String id);

    /**
     * 帖子评论列表
     * */
    @FormUrlEncoded
    @POST("forum/forumcommentList")
    Observable<BaseResultBean<ResultListBean<ForumCommentBean>>> forumcommentList(@FieldMap Map<String, String> map);

    /**
     * 删除帖子
     * */
    @FormUrlEncoded
    @POST("forum/del")
    Observable<BaseResultBean> forumdel(@Field("id") String id);

    /**
     * 删除评论
     * */
    @FormUrlEncoded
    @POST("forum/delForumcomment")
    Observable<BaseResultBean> forumdelForumcomment(@Field("forumcomment_id") long forumcommentId);

    /**
     * 帖子详情
     * */
    @FormUrlEncoded
    @POST("forum/detail")
    Observable<BaseResultBean<ForumBean>> forumdetail(@Field("id") String id);

    /**
     * 评论帖子
     * */
    @FormUrlEncoded
    @POST("forum/evaluate")
    Observable<BaseResultBean> forumevaluate(@FieldMap Map<String, String> map);

    /**
     * 帖子列表
     * */
    @FormUrlEncoded
    @POST("forum/forumList")
    Observable<BaseResultBean<ResultListBean<ForumBean>>> forumforumList(@FieldMap Map<String, String> map);

    /**
     * 点赞
     * */
    @FormUrlEncoded
    @POST("forum/praise")
    Observable<BaseResultBean<PraiseCountBean>> forumpraise(@FieldMap Map<String, String> map);

    /**
     * 回复列表
     * */
    @FormUrlEncoded
    @POST("forum/replyList")
    Observable<BaseResultBean<ResultListBean<ForumCommentBean.ForumcommentListBean>>> forumreplyList(@FieldMap Map<String, String> map);

    /**
     * 用户点赞列表
     * */
    @FormUrlEncoded
    @POST("forum/userPraiseList")
    Observable<BaseResultBean<ResultListBean<MyPraiseBean>>> forumuserPraiseList(@FieldMap Map<String, String> map);

    /**
     * 司机简历信息
     * */
    @GET("resume/getDriverResumeInfo")
    Observable<BaseResultBean<DriverResumeInfoBean>> getDriverResumeInfo();

    /**
     * 行驶证类型
     * */
    @POST("user/getDrivingType")
    Observable<BaseResultBean<List<CarMsgBean>>> getDrivingType();

    /**
     * 会员广告
     * */
    @GET("banner/getMemberBanner")
    Observable<BaseResultBean<BannerBean>> getMemberBanner();

    /**
     * 红包列表
     * */
    @GET("userprofile/getRedPackageList")
    Observable<BaseResultBean<ResultListBean<ReapkgItemBean>>> getRedPackageList();

    /**
     * 注册使用条款
     * */
    @FormUrlEncoded
    @POST("dataQuery/getRegTermsOfUse")
    Observable<BaseResultBean<List<BaseResultBean>>> getRegTermsOfUse(@Field("dataMsg") String dataMsg);

    /**
     * 简历列表
     * */
    @GET("resume/lists")
    Observable<BaseResultBean<ResultListBean<PubJobItemBean>>> getResumeLists(@QueryMap Map<String, String> map);

    /**
     * 单个广告
     * */
    @FormUrlEncoded
    @POST("banner/banner")
    Observable<BaseResultBean<BannerBean>> getSingleBanner(@Field("ap_id") String apId, @Field("group") String group);

    /**
     * 提示列表
     * */
    @GET("live/getTipsList")
    Observable<BaseResultBean<ResultListBean<NotifyBean>>> getTipsList(@QueryMap Map<String, String> map);

    /**
     * 简历详情
     * */
    @FormUrlEncoded
    @POST("resume/detail")
    Observable<BaseResultBean<DriverResumeDtailBean2>> getmyResumeDetail(@FieldMap Map<String, String> map);

    /**
     * 我的简历
     * */
    @GET("resume/myResume")
    Observable<BaseResultBean<DriverResumeDtailBean>> getmyResumeInfo();

    @GET("user/userInfo")
    Observable<BaseResultBean<UserInfoBean>> getuserInfo(@QueryMap Map<String, String> map);

    /**
     * 校验手机号是否已注册
     * */
    @FormUrlEncoded
    @POST("validate/check_mobile_exist")
    Observable<BaseResultBean<CheckPhoneBean>> isregNumberExist(@Field("mobile") String mobile);

    /**
     * 修改绑定的登录手机
     * */
    @FormUrlEncoded
    @POST("dataService/modifyBindLoginPhone")
    Observable<BaseResultBean> modifyBindLoginPhone(@Field("dataMsg") String dataMsg);

    /**
     * 拆红包
     * */
    @FormUrlEncoded
    @POST("userprofile/openRedPackage")
    Observable<BaseResultBean> openRedPackage(@Field("id") String id);

    /**
     * 我的订单记录
     * */
    @FormUrlEncoded
    @POST("order/getMyOrderlog")
    Observable<BaseResultBean<ResultListBean<NotifyBean>>> orderGetMyOrderlog(@FieldMap Map<String, String> map);

    /**
     * 点赞列表
     * */
    @FormUrlEncoded
    @POST("forum/praiseList")
    Observable<BaseResultBean<ResultListBean<ForumPraiseBean>>> praiseList(@FieldMap Map<String, String> map);

    /**
     * 认证详情
     * */
    @GET("user/proveDetail")
    Observable<BaseResultBean<DetailParent>> proveDetail();

    /**
     * 订单数量
     * */
    @POST("order/taskNumber")
    Observable<BaseResultBean<OrderNumberBean>> taskNumber();

    /**
     * 话费列表
     * */
    @GET("integral/telChargeList")
    Observable<BaseResultBean<List<TelChargeBean>>> telChargeList();

    /**
     * 我的评论列表
     * */
    @FormUrlEncoded
    @POST("forum/userForumcommentList")
    Observable<BaseResultBean<ResultListBean<MyCommitBean>>> userForumcommentList(@FieldMap Map<String, String> map);

}
