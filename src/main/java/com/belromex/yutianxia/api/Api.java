/*
 * Builds the parameters for each server endpoint the app calls and hands them, with a path and a
 * typed callback, to the inherited get or post. Every method makes a new HashMap, puts string
 * values into it (numbers become text through "" + value), and makes exactly one call, so no state
 * is kept between calls and the methods can be called in any order. Results reach the caller only
 * through the NSCallback, whose type parameter names the model that method expects. A few methods
 * read the signed-in user from ZCommLib to fill shop_id or user_id, and many pass their map
 * through addAuthPamas, which returns it unchanged.
 */
package com.belromex.yutianxia.api;

import android.text.TextUtils;

import com.belromex.yutianxia.ZCommLib;
import com.belromex.yutianxia.model.AddressInfo;
import com.belromex.yutianxia.model.AllCategoryModel;
import com.belromex.yutianxia.model.AppModel;
import com.belromex.yutianxia.model.BalanceModel;
import com.belromex.yutianxia.model.BannerModel;
import com.belromex.yutianxia.model.BargainDetailInfo;
import com.belromex.yutianxia.model.BargainInfo;
import com.belromex.yutianxia.model.BuyHelperModel;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.CityInfo;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.Contactus;
import com.belromex.yutianxia.model.ContentModel;
import com.belromex.yutianxia.model.DepositModel;
import com.belromex.yutianxia.model.DistributeModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.GradeModel;
import com.belromex.yutianxia.model.HaveShopModel;
import com.belromex.yutianxia.model.HomeShopModel;
import com.belromex.yutianxia.model.HomeTop;
import com.belromex.yutianxia.model.LaunchAd;
import com.belromex.yutianxia.model.LiveHistroy;
import com.belromex.yutianxia.model.LiveRoom;
import com.belromex.yutianxia.model.LogoutInfo;
import com.belromex.yutianxia.model.Master;
import com.belromex.yutianxia.model.MasterGoodsModel;
import com.belromex.yutianxia.model.MasterModel;
import com.belromex.yutianxia.model.MasterType;
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.MsgModel;
import com.belromex.yutianxia.model.MyAuctionModel;
import com.belromex.yutianxia.model.NewsModel;
import com.belromex.yutianxia.model.NiceModel;
import com.belromex.yutianxia.model.OpenShopModel;
import com.belromex.yutianxia.model.OrderDetailsModel;
import com.belromex.yutianxia.model.OrderModel;
import com.belromex.yutianxia.model.PriceModel;
import com.belromex.yutianxia.model.ProvinceInfo;
import com.belromex.yutianxia.model.RegisterHeper;
import com.belromex.yutianxia.model.ResaleListModel;
import com.belromex.yutianxia.model.ResaleOrderModel;
import com.belromex.yutianxia.model.SettingModel;
import com.belromex.yutianxia.model.ShopArea;
import com.belromex.yutianxia.model.ShopDetailModel;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.model.ShopcarBuyModel;
import com.belromex.yutianxia.model.ShopcarModel;
import com.belromex.yutianxia.model.ShortVideoModel;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.model.TeaAllCateModel;
import com.belromex.yutianxia.model.TokenModel;
import com.belromex.yutianxia.model.UnReadMsg;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.model.VoteModel;
import com.belromex.yutianxia.model.WebConfig;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.net.NSHttpClent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static request methods and no fields, so it is used without an instance. The
 * unqualified get and post calls resolve through NSHttpClent, the superclass.
 */
public class Api extends NSHttpClent
{
    /**
     * 登录
     * @param user_name
     * @param password
     * @param callback
     */
    public static void login(String user_name, String password, NSCallback<User> callback)
    {
        // The credentials go straight into the map and through post with no addAuthPamas call. The
        // callback's type parameter is User, the same model returned by register, forgetPassword
        // and getUserInfo.
        String url = "/login";
        Map<String, String> pamas = new HashMap<>();

        pamas.put("user_name", user_name);
        pamas.put("password", password);

        post(url, pamas, callback);
    }

    /**
     * 获取注册验证码
     * @param user_name
     * @param callback
     */
    public static void vercodeNum(String user_name, NSCallback<CommonModel> callback)
    {
        // Only user_name is sent, through get. This method, register, forgetVercodeNum and
        // forgetPassword are the account calls that never pass their map through addAuthPamas.
        String url = "/regcaptcha";
        Map<String, String> params = new HashMap<>();
        params.put("user_name", user_name);
        get(url, params, callback);
    }

    /**
     * 注册
     * @param user_name
     * @param password
     * @param confirm_password
     * @param nickname
     * @param captcha
     * @param callback
     */
    public static void register(String user_name, String password, String confirm_password, String nickname, String captcha, NSCallback<User> callback)
    {
        // password and confirm_password are both sent as given, and nothing here compares them, so
        // a mismatch is not caught before the post. Each value is put even when null, which stores
        // a null map value rather than leaving the key out.
        String url = "/register";
        Map<String, String> params = new HashMap<>();
        params.put("user_name", user_name);
        params.put("password", password);
        params.put("confirm_password", confirm_password);
        params.put("nickname", nickname);
        params.put("captcha", captcha);
        post(url, params, callback);
    }

    /**
     * 获取全部三级分类
     * @param callback
     */
    public static void getItem3lists(NSCallback<AllCategoryModel> callback)
    {
        // getItem3lists and getTeaItem3lists differ only in path and callback model. Both send a
        // map that is empty after addAuthPamas, since that method adds no keys.
        String url = "/getItem3lists";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callback);
    }

    /**
     * 获取茶类全部三级分类
     * @param callback
     */
    public static void getTeaItem3lists(NSCallback<TeaAllCateModel> callback)
    {
        String url = "/tea/teaThreeList";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callback);
    }

    /**
     * 发布商品
     *
     * @param item_id
     * @param cat_id
     * @param mat_id
     * @param thm_id
     * @param master_id
     * @param moral_id
     * @param item_name
     * @param item_desc
     * @param item_img
     * @param item_video
     * @param market_price
     * @param callback
     */

    public static void publishGoods(String type, String yikoujia, String step_price, String item_id, String shop_id, String cat_id, String mat_id, String thm_id, String master_id, String moral_id,
	                                String item_name, String item_desc, String item_img, String item_video, String market_price, String charge, String shop_price, String item_length, String item_width,
	                                String item_height, String item_weight, int item_number, NSCallback<CommonModel> callback)
    {
	    // Delegates to the full overload with "" in the originPrice position. That overload puts
	    // originPrice only when TextUtils.isEmpty is false, so a request built through this form
	    // never carries an originPrice key.
	    publishGoods(type,yikoujia,step_price,item_id,shop_id,cat_id,mat_id,thm_id,master_id,moral_id,item_name,item_desc,item_img, item_video,  market_price,  charge,  "" ,  shop_price,  item_length,  item_width,item_height, item_weight, item_number, callback);
    }
    public static void publishGoods(String type, String yikoujia, String step_price, String item_id, String shop_id, String cat_id, String mat_id, String thm_id, String master_id, String moral_id,
		                            String item_name, String item_desc, String item_img, String item_video, String market_price, String charge, String originPrice,String shop_price, String item_length, String item_width,
		                            String item_height, String item_weight, int item_number, NSCallback<CommonModel> callback)
    {
	    // The map built here ends up in publishGoods(Map, callback) at the bottom of this method,
	    // which posts it to /itemcreate. Keys are added in order, but a HashMap keeps no order, so
	    // that order has no effect on what is sent.
	    Map<String, String> params = new HashMap<>();
	    addAuthPamas(params);

	    // The three pricing fields travel together. If type is null or "", none of type,
	    // fixed_price or add_price is put, even when yikoujia or step_price hold values; if type
	    // is set, all three are put, even when yikoujia or step_price are null.
	    if(!TextUtils.isEmpty(type)){
		    params.put("type", type);
		    params.put("fixed_price", yikoujia);
		    params.put("add_price", step_price);
	    }

        // Only the exact text "0" leaves item_id out. With "57" the map gets item_id=57. With null
        // the key is still put, because "0".equals(null) is false, so it goes in as a null value.
        if(!"0".equals(item_id))
            params.put("item_id", item_id);

        // From here on each key is put with no check, so a null argument becomes a null map value
        // rather than a missing key. An empty string is sent as an empty value.
        params.put("shop_id", shop_id);
        params.put("cat_id", cat_id);
        params.put("mat_id", mat_id);
        params.put("thm_id", thm_id);
        params.put("master_id", master_id);
        params.put("moral_id", moral_id);
        params.put("item_name", item_name);
        params.put("item_desc", item_desc);
        params.put("item_img", item_img);
        params.put("item_video", item_video);
        params.put("market_price", market_price);
	    params.put("charge", charge);
        // Of the string fields, only originPrice is guarded: null or "" leaves it out and any
        // other text such as "199" is sent.
        if(!TextUtils.isEmpty(originPrice))params.put("originPrice", originPrice);
        params.put("shop_price", shop_price);
        params.put("item_length", item_length);
        params.put("item_width", item_width);
        params.put("item_height", item_height);
        params.put("item_weight", item_weight);
        // item_number is the only int in this list. "" + item_number turns 3 into "3", and no
        // range check happens, so 0 or -1 are sent as "0" and "-1".
        params.put("item_number", "" + item_number);
        publishGoods(params, callback);

    }

    /**
     * Also the end point of both overloads above. A caller that builds its own map and calls this
     * form directly skips the addAuthPamas call those overloads make, which makes no difference to
     * the request, since that method adds nothing.
     */
    public static void publishGoods(Map<String, String> params, NSCallback<CommonModel> callback)
    {
        String url = "/itemcreate";

        post(url, params, callback);
    }

    /**
     * Lists items from /itemlist with optional filters. Each int id filter is sent only when
     * non-zero and each string filter only when non-empty, so 0 and "" both mean no filter, while
     * start and pagesize are always sent. For example, cat_id 5, mat_id 0, order "price", start 0
     * and pagesize 20 give cat_id=5, order=price, start=0 and pagesize=20, with no mat_id key.
     */
    public static void goodsList(String type, int shop_id, int cat_id, int mat_id, int thm_id, int moral_id, int master_id, String item_name, String order, String order_by, int start, int pagesize,String plowest,String phighest, NSCallback<GoodsModel> callback)
    {
        String url = "/itemlist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);

	    // type is already a String, so "" + type leaves a non-empty value as it is. The isEmpty
	    // check is what keeps a null type from being sent as the text "null".
	    if (!TextUtils.isEmpty(type))
		    params.put("type", "" + type);

        if (cat_id != 0)
            params.put("cat_id", "" + cat_id);
        if (shop_id != 0)
            params.put("shop_id", "" + shop_id);
        if (mat_id != 0)
            params.put("mat_id", "" + mat_id);
        if (thm_id != 0)
            params.put("thm_id", "" + thm_id);
        if (moral_id != 0)
            params.put("moral_id", "" + moral_id);
        if (master_id != 0)
            params.put("master_id", "" + master_id);
        if (!TextUtils.isEmpty(item_name))
            params.put("item_name", item_name);
        if (!TextUtils.isEmpty(order))
            params.put("order", order);
        if (!TextUtils.isEmpty(order_by))
            params.put("order_by", order_by);
	    // The price bounds are passed in as plowest and phighest but sent under the keys
	    // price_start and price_end. Either bound can be given alone, so "100" with null sends
	    // only price_start=100.
	    if(!TextUtils.isEmpty(plowest))
	        params.put("price_start", plowest);
	    if(!TextUtils.isEmpty(phighest))
		    params.put("price_end", phighest);

        // Paging is put without a check here, so start 0 is sent as start=0. shopList behaves
        // differently and drops non-positive values.
        params.put("start", "" + start);
        params.put("pagesize", "" + pagesize);
        get(url, params, callback);
    }


    /**
     * 获取商品详情
     *
     * @param id
     * @param callback
     */
    public static void goodsDetail(int id, NSCallback<GoodsModel> callback)
    {
        // The item id is sent under the key id with no zero check, unlike the filter ids in
        // goodsList, so an id of 0 is sent as id=0.
        String url = "/item";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("id", "" + id);
        get(url, params, callback);
    }

    /**
     * 店铺详情
     *
     * @param shopId
     * @param callback
     */
    public static void shopDetail(int shopId, NSCallback<ShopDetailModel> callback)
    {
        // The shop id goes under the key id here, while the list, favour and history calls name it
        // shop_id or shopId.
        String url = "/shop";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("id", "" + shopId);
        get(url, params, callback);
    }

    /**
     * 获取三级目录
     *
     * @param callback
     */
    public static void catlist(NSCallback<CatModel> callback)
    {
        // Sends only the map returned by addAuthPamas, which is empty, so the request has no
        // parameters.
        String url = "/catlist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callback);
    }

    /**
     * 首页广告
     *
     * @param callback
     */
    public static void homeAdBanner(NSCallback<BannerModel> callback)
    {
        // The map is left empty and skips addAuthPamas, as it does in getLaunchAd, shopcarList and
        // the other parameterless calls further down that never call it.
        String url = "/index_ad";
        Map<String, String> params = new HashMap<>();
        get(url, params, callback);
    }

    /**
     * Delegates with "" as shopType. The full overload puts shopType without an empty check, so
     * this form still sends a shopType key, with an empty value.
     */
    public static void shopList(int start, int pagesize, String area_value, String shop_name, String order, boolean isFav, NSCallback<ShopModel> callback)
    {
    	shopList( start,  pagesize,  area_value,  shop_name,  order,  isFav,  "", callback);
    }

    /**
     * 获取商铺列表
     *
     * @param start
     * @param pagesize
     * @param area_value
     * @param shop_name
     * @param order
     * @param callback
     */
    public static void shopList(int start, int pagesize, String area_value, String shop_name, String order, boolean isFav, String shopType,NSCallback<ShopModel> callback)
    {
        String url = "/shoplist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        // start and pagesize are put only when greater than zero, unlike in goodsList. With start
        // 0 and pagesize 10 only pagesize=10 is sent. A negative pagesize is dropped the same way.
        if (start > 0)
            params.put("start", "" + start);
        if (pagesize > 0)
            params.put("pagesize", "" + pagesize);
        if (!TextUtils.isEmpty(area_value))
            params.put("area_value", area_value);
        if (!TextUtils.isEmpty(shop_name))
            params.put("shop_name", shop_name);
        if (!TextUtils.isEmpty(order))
            params.put("order", order);
        // The favourites filter is a flag: true adds is_favor=1, and false adds nothing rather
        // than is_favor=0. getMyCollectList uses the same key and value on /itemlist.
        if (isFav)
            params.put("is_favor", "1");
    	// shopType is put with no check, so null becomes a null map value and "" is sent as an
    	// empty value, unlike the guarded keys above.
    	params.put("shopType", shopType);
        get(url, params, callback);
    }

    /**
     * 获取猜你喜欢
     *
     * @param cat_id
     * @param mat_id
     * @param thm_id
     * @param moral_id
     * @param master_id
     * @param price
     * @param callback
     */
    public static void shopRecommendList(int cat_id, int mat_id, int thm_id, int moral_id, int master_id, String price, NSCallback<ShopModel> callback)
    {
        // The filters follow the same rule as in goodsList: zero ids and an empty price are left
        // out, so a call with all zeros and a null price sends no filter keys at all.
        String url = "/recommend_shop";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);

        if (cat_id != 0)
            params.put("cat_id", "" + cat_id);
        if (mat_id != 0)
            params.put("mat_id", "" + mat_id);
        if (thm_id != 0)
            params.put("thm_id", "" + thm_id);
        if (moral_id != 0)
            params.put("moral_id", "" + moral_id);
        if (master_id != 0)
            params.put("master_id", "" + master_id);
        // price is already a String, so "" + price does not change it. The isEmpty guard before it
        // is what keeps a null price from being sent as the text "null".
        if (!TextUtils.isEmpty(price))
            params.put("price", "" + price);

        get(url, params, callback);
    }

    /**
     * @param callBack
     */
    public static void provinceList(NSCallback<ProvinceInfo> callBack)
    {
        // Sends no parameters beyond what addAuthPamas returns, which is nothing.
        String url = "/provincelist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * @param proviceId
     * @param callBack
     */
    public static void cityList(String proviceId, NSCallback<CityInfo> callBack)
    {
        // The province id is taken as a String and put without an empty check, so null is stored
        // as a null map value.
        String url = "/citylist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("province_id", proviceId);
        get(url, params, callBack);
    }

    /**
     * @param address
     * @param callBack
     */
    public static void createAddress(AddressInfo address, NSCallback<CommonModel> callBack)
    {
        // Every value is read from an AddressInfo getter, so address must be non-null or this call
        // fails before any request is made. editAddress sends these same six keys plus id.
        String url = "/addresscreate";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("consignee", address.getConsignee());
        params.put("mobile", address.getMobile());
        params.put("province_id", address.getProvince_id());
        params.put("city_id", address.getCity_id());
        params.put("address", address.getAddress());
        // is_default is a String from the model and is passed through as it is. No default value
        // is filled in here.
        params.put("is_default", address.getIs_default());
        post(url, params, callBack);
    }

    /**
     * @param callBack
     */
    public static void addressList(NSCallback<AddressInfo> callBack)
    {
        String url = "/addresslist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * @param address
     * @param callBack
     */
    public static void setDefaultAddress(AddressInfo address, NSCallback<CommonModel> callBack)
    {
        String url = "/addressdefault";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        // Only the address id is sent. The other fields of the AddressInfo are ignored, so a
        // caller needs only a model whose getId returns the right value.
        params.put("id", address.getId());
        post(url, params, callBack);
    }

    /**
     * @param address
     * @param callBack
     */
    public static void addressRemove(AddressInfo address, NSCallback<CommonModel> callBack)
    {
        String url = "/addressremove";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        // As with setDefaultAddress, only getId is read from the model. The server path is the
        // only difference between the two calls.
        params.put("id", address.getId());
        post(url, params, callBack);
    }

    /**
     * @param address
     * @param callBack
     */
    public static void editAddress(AddressInfo address, NSCallback<CommonModel> callBack)
    {
        String url = "/addressedit";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        // The id key is what separates this request from createAddress. Both put the same six
        // address fields.
        params.put("id", address.getId());
        params.put("consignee", address.getConsignee());
        params.put("mobile", address.getMobile());
        params.put("province_id", address.getProvince_id());
        params.put("city_id", address.getCity_id());
        params.put("address", address.getAddress());
        params.put("is_default", address.getIs_default());
        post(url, params, callBack);
    }

    /**
     * 收藏商品
     *
     * @param id
     * @param callBack
     */
    public static void collectGoods(int id, NSCallback<CommonModel> callBack)
    {
        // collectGoods and unCollectGoods build the same id key and differ only in path. An int id
        // of 12 is sent as id=12.
        String url = "/itemfavour";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("id", "" + id);
        post(url, params, callBack);
    }

    /**
     * 取消收藏商品
     *
     * @param id
     * @param callBack
     */
    public static void unCollectGoods(int id, NSCallback<CommonModel> callBack)
    {
        // Mirror of collectGoods, posting the same single id key to the unfavour path.
        String url = "/itemunfavour";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("id", "" + id);
        post(url, params, callBack);
    }

    /**
     * 删除商品
     *
     * @param id
     * @param callBack
     */
    public static void itemremove(int id, NSCallback<SuccessComm> callBack)
    {
        // The item id is sent under the key id here, while itemSoldOut below sends the same kind
        // of value under item_id.
        String url = "/itemremove";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("id", "" + id);
        post(url, params, callBack);
    }

    /**
     * 下架商品
     *
     * @param id
     * @param callBack
     */
    public static void itemSoldOut(int id, NSCallback<SuccessComm> callBack)
    {
        String url = "/itemsold";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        // The key is item_id, not id as in itemremove, so the two calls cannot share one map.
        params.put("item_id", "" + id);
        post(url, params, callBack);
    }

    /**
     * 下单
     *
     * @param item_id
     * @param address_id
     * @param bargain_action_id
     * @param item_number
     * @param callBack
     */
    public static void buyNow(int item_id, String address_id, int bargain_action_id, int item_number, NSCallback<OrderModel> callBack)
    {
        // Places an order for one item. The fixed key channel=Android is always added, and the
        // bargain id is sent only when a bargain applies.
        String url = "/orderadd";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("item_id", "" + item_id);
        // address_id is already a String. "" + address_id turns a null into the text "null" rather
        // than dropping the key.
        params.put("address_id", "" + address_id);
        params.put("item_number", "" + item_number);
        // The channel value is a fixed literal, so every order from this method carries
        // channel=Android whatever else is passed.
        params.put("channel", "Android");
        // A bargain_action_id of 0 leaves the key out. Any other value, such as 8, is sent as
        // bargain_action_id=8.
        if (bargain_action_id != 0)
            params.put("bargain_action_id", "" + bargain_action_id);
        post(url, params, callBack);
    }

    /**
     * 我的商品列表
     *
     * @param callBack
     */
    public static void getMyPublishList(NSCallback<GoodsModel> callBack)
    {
        // Shares /itemlist with goodsList and getMyCollectList, and is narrowed to the current
        // user's shop by the shop_id key. No paging or other filter keys are sent.
        String url = "/itemlist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        // The shop id is read from ZCommLib at call time, so it follows whichever user is current
        // then. getCurrentUser must return a user or this chained call fails.
        params.put("shop_id", "" + ZCommLib.getInstance().getCurrentUser().getShop_id());
        get(url, params, callBack);
    }

    /**
     * The same /itemlist endpoint, selected here by is_favor=1 instead of a shop id. No paging
     * keys are sent.
     */
    public static void getMyCollectList(NSCallback<GoodsModel> callBack)
    {
        String url = "/itemlist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("is_favor", "1");
        get(url, params, callBack);
    }
    /**
     * search is put without an empty check. orderListSeller below builds the identical map and
     * differs only in its path.
     */
    public static void orderListBuyer(String search,NSCallback<OrderModel> callBack)
    {
        String url = "/orderlist_buyer";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("search", search);
        get(url, params, callBack);
    }

    /**
     * Seller-side counterpart of orderListBuyer, with the same search key and no paging.
     */
    public static void orderListSeller(String search,NSCallback<OrderModel> callBack)
    {
        String url = "/orderlist_seller";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("search", search);
        get(url, params, callBack);
    }

    /**
     * bargainListBuyer and bargainListSeller send no parameters beyond the empty map from
     * addAuthPamas and differ only in path.
     */
    public static void bargainListBuyer(NSCallback<BargainInfo> callBack)
    {
        String url = "/bargain_list_buyer";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    public static void bargainListSeller(NSCallback<BargainInfo> callBack)
    {
        String url = "/bargain_list_seller";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 我的砍价详情
     *
     * @param item_id
     * @param callBack
     */
    public static void bargainActionList(String item_id, NSCallback<BargainDetailInfo> callBack)
    {
        // The path carries a _v2 suffix. Only item_id is sent, as the String the caller gives,
        // with no empty check.
        String url = "/bargain_action_list_v2";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("item_id", item_id);
        get(url, params, callBack);
    }

    /**
     * 是否同意砍价
     *
     * @param id
     * @param is_approval
     * @param callBack
     */
    public static void bargainApprove(int id, int bargain_id, int is_approval, NSCallback<SuccessComm> callBack)
    {
        // Three keys are always sent. is_approval is an int and goes as text, so 1 becomes "1" and
        // 0 becomes "0", with no check that only those two values are passed.
        String url = "/bargain_approve";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("id", "" + id);
        params.put("bargain_id", "" + bargain_id);
        params.put("is_approval", "" + is_approval);
        post(url, params, callBack);
    }

    /**
     * 申请砍价
     *
     * @param item_id
     * @param price
     * @param callBack
     */

    public static void bargainBuyer(int item_id, String price, NSCallback<SuccessComm> callBack)
    {
        // The item id is an int and the offered price a String. Both are put without checks.
        String url = "/bargain_buyer";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("item_id", "" + item_id);
        // price is a String, so "" + price leaves it as it is, except that null becomes the text
        // "null".
        params.put("price", "" + price);
        post(url, params, callBack);
    }

    /**
     * 卖家砍价
     *
     * @param bargain_id
     * @param price
     * @param callBack
     */
    public static void bargainSeller(int bargain_id, String price, NSCallback<SuccessComm> callBack)
    {
        // The seller's counter-offer names the bargain by bargain_id, while the buyer's offer in
        // bargainBuyer names the item by item_id.
        String url = "/bargain_seller";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("bargain_id", "" + bargain_id);
        params.put("price", "" + price);
        post(url, params, callBack);
    }

    /**
     * 创建商家店铺
     *
     * @param params
     * @param callBack
     */
    public static void createSellerShop(Map<String, String> params, NSCallback<User> callBack)
    {
        // Works on the caller's map instead of a new one. addAuthPamas returns that same map and
        // adds no keys, so the map is posted exactly as the caller built it. The callback's type
        // parameter is User.
        String url = "/shopedit";
        addAuthPamas(params);
        post(url, params, callBack);
    }

    /**
     * 帮助
     *
     * @param callBack
     */
    public static void getHelpUrl(NSCallback<SettingModel> callBack)
    {
        // All five settings-page getters (help, register protocol, tech support, open-shop help,
        // about us) use SettingModel, send an empty map and differ only in path.
        String url = "/gethelp";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 注册协议
     *
     * @param callBack
     */
    public static void getProtocolUrl(NSCallback<SettingModel> callBack)
    {
        // Same shape as getHelpUrl: an empty map through addAuthPamas, sent through get.
        String url = "/registerprotocol";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 技术支持
     *
     * @param callBack
     */
    public static void getTechSupportUrl(NSCallback<SettingModel> callBack)
    {
        // Same shape as the other settings getters, with only the path changed.
        String url = "/techsupport";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 开店指南
     *
     * @param callBack
     */
    public static void getHelpOnlineShopUrl(NSCallback<SettingModel> callBack)
    {
        // Same shape as the other settings getters, with only the path changed.
        String url = "/openshophelp";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 关于我们
     *
     * @param callBack
     */
    public static void getUsUrl(NSCallback<SettingModel> callBack)
    {
        // The last of the five settings getters, again an empty map sent through get.
        String url = "/getaboutus";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 获取忘记密码验证码
     *
     * @param user_name
     * @param callBack
     */
    public static void forgetVercodeNum(String user_name, NSCallback<CommonModel> callBack)
    {
        // Mirrors vercodeNum but targets the password-reset captcha path. Only user_name is sent
        // and addAuthPamas is not called.
        String url = "/pwdcaptcha";
        Map<String, String> params = new HashMap<>();
        params.put("user_name", user_name);
        get(url, params, callBack);
    }

    /**
     * 忘记密码
     *
     * @param user_name
     * @param password
     * @param confirm_password
     * @param captcha
     * @param callBack
     */
    public static void forgetPassword(String user_name, String password, String confirm_password, String captcha, NSCallback<User> callBack)
    {
        // Same keys as register minus nickname. The captcha is expected to come from
        // forgetVercodeNum, and nothing here checks that the passwords match.
        String url = "/forgetpassword";
        Map<String, String> params = new HashMap<>();
        params.put("user_name", user_name);
        params.put("password", password);
        params.put("confirm_password", confirm_password);
        params.put("captcha", captcha);
        post(url, params, callBack);
    }

    /**
     * @param order_id
     * @param callBack
     */
    public static void orderDetails(String order_id, NSCallback<OrderDetailsModel> callBack)
    {
        // order_id is a String here, while the order action methods below take it as an int.
        String url = "/orderinfo_app";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", order_id);
        get(url, params, callBack);
    }

    /**
     * 商家所在区域
     *
     * @param callBack
     */
    public static void shopArealist(NSCallback<ShopArea> callBack)
    {
        // Sends only the empty map from addAuthPamas, so the request has no parameters.
        String url = "/shoparealist";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 收藏店铺
     *
     * @param shop_id
     * @param callBack
     */
    public static void collectShop(int shop_id, NSCallback<SuccessComm> callBack)
    {
        // collectShop and unCollectShop both send shop_id as text, so 0 is sent as shop_id=0 with
        // no check.
        String url = "/shopfavour";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("shop_id", "" + shop_id);
        post(url, params, callBack);
    }

    /**
     * @param shop_id
     * @param callBack
     */
    public static void unCollectShop(int shop_id, NSCallback<SuccessComm> callBack)
    {
        // Mirror of collectShop, posting the same shop_id key to the unfavour path.
        String url = "/shopunfavour";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("shop_id", "" + shop_id);
        post(url, params, callBack);
    }

    /**
     * 卖家发货
     *
     * @param order_id
     * @param callBack
     */
    public static void sendGoods(int order_id, String express_number, NSCallback<SuccessComm> callBack)
    {
        // This method and every order action below it down to adminConfirmOrder_pickedup send
        // their parameters through get, not post. express_number is put even when null.
        String url = "/order_ship";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("express_number", express_number);
        params.put("order_id", "" + order_id);
        get(url, params, callBack);
    }

    /**
     * 订单取消
     *
     * @param order_id
     * @param callBack
     */
    public static void orderCancel(int order_id, String cancel_reason, NSCallback<SuccessComm> callBack)
    {
        // cancel_reason is put with no empty check, so "" is sent as an empty value and null as a
        // null map value.
        String url = "/order_cancel";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("cancel_reason", cancel_reason);
        params.put("order_id", "" + order_id);
        get(url, params, callBack);
    }

    /**
     * 订单完成
     *
     * @param order_id
     * @param callBack
     */
    public static void orderFinish(int order_id, NSCallback<SuccessComm> callBack)
    {
        // Only order_id is sent. The int is turned into text, so 0 goes as order_id=0.
        String url = "/order_finish";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        get(url, params, callBack);
    }

    /**
     * 确认收货
     *
     * @param order_id
     * @param callBack
     */
    public static void confirmTheBuyGoods(int order_id, NSCallback<SuccessComm> callBack)
    {
        // Same single order_id key as orderFinish, on a different path.
        String url = "/order_shipped";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        get(url, params, callBack);
    }

    /**
     *
     * 申请退货
     * @param order_id
     * @param apply_return_reason
     * @param callBack
     */
    public static void goodsCancel(int order_id, String apply_return_reason, NSCallback<SuccessComm> callBack)
    {
        // The reason is a free-text String and is put without any check.
        String url = "/order_applyreturn";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        params.put("apply_return_reason", apply_return_reason);
        get(url, params, callBack);
    }

    /**
     *审核退货
     *
     * @param order_id
     * @param approval_return_reason
     * @param approval_is_return
     * @param callBack
     */
    public static void auditGoodsCancel(int order_id, String approval_return_reason, int approval_is_return, NSCallback<SuccessComm> callBack)
    {
        // Three keys are always sent. approval_is_return is an int turned into text, so 1 becomes
        // "1".
        String url = "/order_approvalreturn";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        params.put("approval_return_reason", approval_return_reason);
        params.put("approval_is_return", "" + approval_is_return);
        get(url, params, callBack);
    }

    /**
     * 填写退货信息
     * @param order_id
     * @param return_express_number
     * @param name
     * @param alipay_account
     * @param callBack
     */
    public static void fillCancelGoodsInfo(int order_id, String return_express_number, String name, String alipay_account, NSCallback<SuccessComm> callBack)
    {
        // Carries the return shipment and payout details in one request.
        String url = "/order_returninfo";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        params.put("return_express_number", return_express_number);
        // The name argument is sent under the key buyer_contact_name. The parameter name and the
        // wire key differ.
        params.put("buyer_contact_name", name);
        params.put("alipay_account", alipay_account);
        get(url, params, callBack);
    }

    /**
     * 管理员确认商品已经返回
      * @param order_id
     * @param callBack
     */
    public static void adminConfirmReturnGoods(int order_id, NSCallback<SuccessComm> callBack)
    {
        // Only order_id is sent, through get like the other order actions.
        String url = "/order_returnshipped";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        get(url, params, callBack);
    }

    /**
     * 管理员确认退货给卖家
     *
     * @param order_id
     * @param callBack
     */
    public static void adminConfirmReturnToSeller(int order_id, NSCallback<SuccessComm> callBack)
    {
        // Same single-key shape as adminConfirmReturnGoods, on its own path.
        String url = "/order_returnseller";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        get(url, params, callBack);
    }
    /**
     * 管理员审核直接提货
     *
     * @param order_id
     * @param callBack
     */
    public static void adminConfirmOrder_pickedup(int order_id, NSCallback<SuccessComm> callBack)
    {
        // Same single-key shape as the two methods above.
        String url = "/order_pickedup";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("order_id", "" + order_id);
        get(url, params, callBack);
    }
    /**
     * 获取内容
     *
     * @param type
     * @param callBack
     */
    public static void getContent(String type, NSCallback<ContentModel> callBack)
    {
        // No addAuthPamas call. type is put as given, so a null type is stored as a null map
        // value.
        String url = "/get_content";
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        get(url, params, callBack);
    }

    /**
     * 版本更新接口
     *
     * @param version
     * @param callBack
     */
    public static void appupgrade(int version, NSCallback<AppModel> callBack)
    {
        String url = "/appupgrade";
        Map<String, String> params = new HashMap<>();
        // device_type is the fixed text "2" on every call. version is the int the caller passes,
        // so 35 becomes "35".
        params.put("device_type", "2");
        params.put("version", "" + version);
        get(url, params, callBack);
    }

    /**
     * 上报应用打开
     */
    public static void appOpenClose()
    {
        String url = "/appOpenClose";
        Map<String, String> params = new HashMap<>();
        // type is always the fixed text "1". Since addAuthPamas adds no keys, the request carries
        // only that key.
        params.put("type", "1");
        addAuthPamas(params);
        // Passes null as the callback, so this method gives its caller no way to see the response
        // or a failure.
        post(url, params,null);
    }
    /**
     * 是否可以成为刊助
     *
     * @param callBack
     */
    public static void registerHelper(NSCallback<RegisterHeper> callBack)
    {
        // Posts an empty map without addAuthPamas. Any data the server needs is not sent through
        // this map.
        String url = "/registerHelper";
        Map<String, String> params = new HashMap<>();
        post(url, params, callBack);
    }



    /**
     * 添加转售商品
     *
     * @param item_id
     * @param prefer_price
     * @param item_extra
     * @param callBack
     */
    public static void add_resale(int item_id, String prefer_price, String item_extra, NSCallback<SuccessComm> callBack)
    {
        String url = "/add_resale";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("item_id", "" + item_id);
        // prefer_price and item_extra are Strings. "" + value changes nothing for real text but
        // turns null into the text "null".
        params.put("prefer_price", "" + prefer_price);
        params.put("item_extra", "" + item_extra);
        post(url, params, callBack);
    }

    /**
     * token 刷新
     *
     * @param callBack
     */
    public static void tokenrefresh(NSCallback<TokenModel> callBack)
    {
        // Posts an empty map with no addAuthPamas call. The callback's type parameter is
        // TokenModel.
        String url = "/tokenrefresh";
        Map<String, String> params = new HashMap<>();
        post(url, params, callBack);
    }

    /**
     * 登录状态验证
     *
     * @param lastLogin
     * @param callBack
     */
    public static void islogout(String lastLogin, NSCallback<LogoutInfo> callBack)
    {
        String url = "/islogout";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        // The lastLogin argument is sent under the key login_date, as the caller's text, without
        // any check.
        params.put("login_date", lastLogin);
        post(url, params, callBack);
    }

    public static void reqPurchase_getMine(NSCallback<BuyHelperModel> callBack)
    {
        // Sends only the empty map from addAuthPamas. reqPurchase_getAll below has the same shape.
        String url = "/reqPurchase_getMine";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 获取userinfo
     *
     * @param callBack
     */
    public static void getUserInfo( NSCallback<User> callBack)
    {
        // Sends no parameters, since addAuthPamas adds none. The User callback type matches login,
        // so the same model is delivered.
        String url = "/user/getInfo";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /**
     * 全部求购列表
     * @param callBack
     */
    public static void reqPurchase_getAll(NSCallback<BuyHelperModel> callBack)
    {
        // Identical to reqPurchase_getMine apart from the path.
        String url = "/reqPurchase_getAll";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        get(url, params, callBack);
    }

    /***
     * 开店助手求购商品
     * @param cat_id
     * @param mat_id
     * @param thm_id
     * @param master_id
     * @param moral_id
     * @param item_length
     * @param item_width
     * @param item_height
     * @param item_weight
     * @param min_price
     * @param max_price
     * @param callBack
     */
    public static void add_req_purchase( int cat_id, int mat_id, int thm_id, int master_id, int moral_id, String item_length, String item_width, String item_height, String item_weight,String min_price,String max_price, NSCallback<SuccessComm> callBack)
    {
        String url = "/add_req_purchase";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);

	    // Unlike goodsList, every id here is sent even when 0, so a zero cat_id goes as cat_id=0.
	    // The String sizes and prices also pass through "" +, so a null becomes the text "null".
	    params.put("cat_id", ""+cat_id);
	    params.put("mat_id", ""+mat_id);
	    params.put("thm_id", ""+thm_id);
	    params.put("master_id", ""+master_id);
	    params.put("moral_id", ""+moral_id);
	    params.put("item_length", ""+item_length);
	    params.put("item_width", ""+item_width);
	    params.put("item_height", ""+item_height);
	    params.put("item_weight", ""+item_weight);
		params.put("min_price", ""+min_price);
	    params.put("max_price", ""+max_price);
	    post(url, params, callBack);
    }

    /**
     * 拍卖加价
     * @param item_id 所加价的item
     * @param price_add 加价的价格
     * @param callBack
     */
    public static void auction_add_price(int item_id, String price_add, NSCallback<SuccessComm> callBack)
    {
        String url = "/auction_add_price";
        Map<String, String> params = new HashMap<>();
        addAuthPamas(params);
        params.put("item_id", "" + item_id);
        // price_add is a String and is sent as given. item_id goes as text, so 0 is sent as
        // item_id=0.
        params.put("price_add", "" + price_add);
        post(url, params, callBack);
    }
	    /**
	     * 我的拍卖
	     *
	     * @param callBack
	     */
	    public static void my_auction_list(NSCallback<MyAuctionModel> callBack)
	    {
	        // Sends only the empty map from addAuthPamas.
	        String url = "/my_auction_list";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);

	        get(url, params, callBack);
	    }
	    /****
	     * 余额
	     * @param callBack
	     */
	    public static void balance(NSCallback<BalanceModel> callBack)
	    {
	        // Sends only the empty map from addAuthPamas.
	        String url = "/balance";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);

	        get(url, params, callBack);
	    }
	    /**
	     * 提交订单提现
	     *
	     * @param order_id
	     * @param callBack
	     */
	    public static void order_applywithdraw(String order_id, NSCallback<SuccessComm> callBack)
	    {
	        String url = "/order_applywithdraw";
	        Map<String, String> params = new HashMap<>();
	        // order_id is put before addAuthPamas runs. Since addAuthPamas adds no keys, that
	        // order has no effect on what is sent.
	        params.put("order_id", "" + order_id);
	        addAuthPamas(params);
	        post(url, params, callBack);
	    }

	    /**
	     * 我的保证金
	     *
	     * @param callBack
	     */
	    public static void get_my_deposit(NSCallback<DepositModel> callBack)
	    {
	        String url = "/get_my_deposit";
	        Map<String, String> params = new HashMap<>();
	        // No addAuthPamas call here. The shop is named only by the current user's shop id,
	        // read on each call, so a missing current user makes the chained call fail.
	        params.put("shop_id", "" + ZCommLib.getInstance().getCurrentUser().getShop_id());
	        get(url, params, callBack);
	    }

	    /**
	     * 申请退保证金
	     *
	     * @param callBack
	     */
	    public static void apply_withdraw_deposit(NSCallback<SuccessComm> callBack)
	    {
	        String url = "/apply_withdraw_deposit";
	        Map<String, String> params = new HashMap<>();
	        // Same shop_id source as get_my_deposit, but sent through post instead of get.
	        params.put("shop_id", "" + ZCommLib.getInstance().getCurrentUser().getShop_id());
	        post(url, params, callBack);
	    }
	    /**
	     * 缴纳保证金
	     *
	     * @param deposit      保证金
	     * @param callBack
	     */
	    public static void pay_deposit(int deposit, NSCallback<DepositModel> callBack)
	    {
		    // The user is read once, so user_id and shop_id come from the same user object.
		    // getCurrentUser must return a user here, or the getter calls below fail.
		    User user= ZCommLib.getInstance().getCurrentUser();
	        String url = "/pay_deposit";
	        Map<String, String> params = new HashMap<>();
	        params.put("user_id", "" + user.getUser_id());
	        params.put("shop_id", "" + user.getShop_id());
	        // deposit is an int sent as text, so 5000 becomes "5000". No range or zero check is
	        // made.
	        params.put("deposit", "" + deposit);
	        post(url, params, callBack);
	    }

	    /**
	     * 是否拥有店铺
	     *
	     * @param callBack
	     */
	    public static void ifHaveShop(NSCallback<HaveShopModel> callBack)
	    {
	        // ifHaveShop and ifhaveshopv2 send the same empty map and share the HaveShopModel
	        // callback type. Only the path differs.
	        String url = "/if_have_shop";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        get(url, params, callBack);
	    }

	    /**
	     * 是否拥有店铺 v2
	     *
	     * @param callBack
	     */
	    public static void ifhaveshopv2(NSCallback<HaveShopModel> callBack)
	    {
	        // Same request as ifHaveShop apart from the path.
	        String url = "/ifhaveshopv2";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        get(url, params, callBack);
	    }

	    /**
	     * 更新昵称和头像
	     *  @param nickname
	     * @param profile_photo
	     * @param callBack
	     */
	    public static void updateUserInfo(String nickname,String profile_photo,NSCallback<User> callBack)
	    {
	        String url = "/update_jm_userinfo";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        // Either field can be sent alone, and an empty one is left out. With both empty, the
	        // post goes out with no fields at all.
	        if(!TextUtils.isEmpty(nickname))
	            params.put("nickname", ""+nickname);
	        if(!TextUtils.isEmpty(profile_photo))
	            params.put("profile_photo", ""+profile_photo);
	        post(url, params, callBack);
	    }

	    /**
	     * url配置
	     *
	     * @param type
	     * @param callBack
	     */
	    public static void getConfig(String type, NSCallback<WebConfig> callBack)
	    {
	        String url = "/get_config";
	        Map<String, String> params = new HashMap<>();
	        // type is put without a check and no addAuthPamas call is made.
	        params.put("type", type);
	        get(url, params, callBack);
	    }

	    /**
	     * 我的消息列表
	     *
	     * @param callBack
	     */
	    public static void getMyMsg(NSCallback<MsgModel> callBack)
	    {
	        // Sends only the empty map from addAuthPamas.
	        String url = "/get_my_message";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        get(url, params, callBack);
	    }

	    /**
	     * 标记消息已读
	     *
	     * @param msg_id
	     * @param callBack
	     */
	    public static void markMsgRead(String msg_id, NSCallback<CommonModel> callBack)
	    {
	        String url = "/mark_as_read";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        // An empty or null msg_id leaves the key out, so the request is still posted, just
	        // without a message id. deleteMsg below follows the same rule.
	        if(!TextUtils.isEmpty(msg_id))
	            params.put("msg_id", msg_id);
	        post(url, params, callBack);
	    }

	    /**未读消息数量
	     *
	     * @param callBack
	     */
	    public static void getUnReadMsg(NSCallback<UnReadMsg> callBack)
	    {
	        // Sends only the empty map from addAuthPamas.
	        String url = "/number_of_unread";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        get(url, params, callBack);
	    }

	    /**删除消息
	     *
	     * @param callBack
	     */
	    public static void deleteMsg(String msg_id, NSCallback<CommonModel> callBack)
	    {
	        String url = "/delete_message";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        // Same guard as markMsgRead: msg_id is sent only when non-empty.
	        if(!TextUtils.isEmpty(msg_id))
	            params.put("msg_id", msg_id);
	        post(url, params, callBack);
	    }

	    /**寓意列表
	     *
	     * @param callBack
	     */
	    public static void moralList(NSCallback<MoralModel> callBack)
	    {
	        // moralList, masterList and priceList each send the empty map from addAuthPamas and
	        // differ only in path and model.
	        String url = "/morallist";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        get(url, params, callBack);
	    }

	    /**大师列表
	     *
	     * @param callBack
	     */
	    public static void masterList(NSCallback<MasterModel> callBack)
	    {
	        // Same shape as moralList.
	        String url = "/masterlist";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        get(url, params, callBack);
	    }

	    /**价格列表
	     *
	     * @param callBack
	     */
	    public static void priceList(NSCallback<PriceModel> callBack)
	    {
	        // Same shape as moralList.
	        String url = "/pricelist";
	        Map<String, String> params = new HashMap<>();
	        addAuthPamas(params);
	        get(url, params, callBack);
	    }

	    /**评论列表
	     *
	     * @param callBack
	     */
	    public static void evaluationList(int shop_id,int start,int pagesize,NSCallback<GradeModel> callBack)
	    {
	        String url = "/item/evaluation_list";
	        Map<String, String> params = new HashMap<>();
	        // Paging here uses start and pagesize, always sent, with no addAuthPamas call. A
	        // shop_id of 0 is sent as shop_id=0.
	        params.put("shop_id",""+shop_id);
	        params.put("start",""+start);
	        params.put("pagesize",""+pagesize);
	        get(url, params, callBack);
	    }

	    /**
	     * 创建评论
	     *
	     * @param callBack
	     */
	    public static void createEvaluation(int item_id,int order_id,String comment,float item_rank,float speed_rank,float service_rank,NSCallback<CommonModel> callBack)
	    {
	        String url = "/item/evaluate";
	        Map<String, String> params = new HashMap<>();
	        params.put("item_id",""+item_id);
	        params.put("order_id",""+order_id);
	        // comment is a String, so "" + comment turns null into the text "null" instead of
	        // dropping the key.
	        params.put("comment",""+comment);
	        // The ranks are floats, and "" + float keeps the decimal form, so 4.5f becomes "4.5"
	        // and 5f becomes "5.0", not "5".
	        params.put("item_rank",""+item_rank);
	        params.put("speed_rank",""+speed_rank);
	        params.put("service_rank",""+service_rank);
	        post(url, params, callBack);
	    }

	    /**
	     * 开店下单
	     *
	     * @param callBack
	     */
	    public static void orderOpenShop(int haveDeposit,NSCallback<OpenShopModel> callBack)
	    {
	        String url = "/orderOpenShop";
	        Map<String, String> params = new HashMap<>();
	        // haveDeposit is an int sent as text. No check limits it to particular values.
	        params.put("haveDeposit",""+haveDeposit);
	        post(url, params, callBack);
	    }

	    /**
	     * 开店下单 v2
	     *
	     * @param callBack
	     */
	    public static void orderOpenShopV2(int payStatus,NSCallback<OpenShopModel> callBack)
	    {
	        String url = "/orderOpenShopV2";
	        Map<String, String> params = new HashMap<>();
	        // The v2 path takes payStatus instead of haveDeposit. Both are ints sent as text.
	        params.put("payStatus",""+payStatus);
	        post(url, params, callBack);
	    }

	    /**
	     * 点赞
	     *
	     * @param item_id
	     * @param callBack
	     */
	    public static void addNice(int item_id,NSCallback<SuccessComm> callBack)
	    {
	        String url = "/add_nice";
	        Map<String, String> params = new HashMap<>();
	        // Only item_id is sent, with no addAuthPamas call.
	        params.put("item_id",""+item_id);
	        post(url, params, callBack);
	    }




	    /**点赞列表
	     *
	     * @param item_id
	     * @param start
	     * @param pagesize
	     * @param callBack
	     */
	    public static void getNiceList(int item_id,int start,int pagesize,NSCallback<NiceModel> callBack)
	    {
	        String url = "/nice_list";
	        Map<String, String> params = new HashMap<>();
	        // All three keys are always sent, so start 0 goes as start=0.
	        params.put("item_id",""+item_id);
	        params.put("start",""+start);
	        params.put("pagesize",""+pagesize);
	        get(url, params, callBack);
	    }

	    /**
	     * Pages by page and size rather than the start and pagesize used by most lists in this
	     * class.
	     */
	    public static void getNewsList(int page,int size,NSCallback<NewsModel> callBack)
	    {
	        String url = "/news/newsList";
	        Map<String, String> params = new HashMap<>();
	        params.put("page",""+page);
	        params.put("size",""+size);
	        get(url, params, callBack);
	    }

	    /**
	     * Sends an empty map through get, with no parameters.
	     */
	    public static void getLaunchAd(NSCallback<LaunchAd> callBack)
	    {
	        String url = "/launch_ad";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }
	    /**
	     * 查看购物车列表
	     * @param callBack
	     */
	    public static void shopcarList( NSCallback<ShopcarModel> callBack)
	    {
	        // The cart calls send no user field and skip addAuthPamas, so only their own keys go
	        // out.
	        String url = "/cart/list";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 删除购物车
	     * @param cart_id
	     * @param callBack
	     */
	    public static void shopcarRemove(int cart_id, NSCallback<CommonModel> callBack)
	    {
	        String url = "/cart/remove";
	        Map<String, String> params = new HashMap<>();
	        // Only cart_id is sent, as text.
	        params.put("cart_id",""+cart_id);
	        post(url, params, callBack);
	    }

	    /**
	     * 更新数量
	     * @param callBack
	     */
	    public static void shopcarUpdate(int cart_id, int number, NSCallback<CommonModel> callBack)
	    {
	        String url = "/cart/update";
	        Map<String, String> params = new HashMap<>();
	        params.put("cart_id",""+cart_id);
	        // number is sent as given, so 0 or a negative count is not filtered here.
	        params.put("number",""+number);
	        post(url, params, callBack);
	    }

	    /**
	     * 添加商品到购物车
	     * @param callBack
	     */
	    public static void shopcarAdd(int item_id, int shop_id, int number, NSCallback<CommonModel> callBack)
	    {
	        String url = "/cart/add";
	        Map<String, String> params = new HashMap<>();
	        // All three ints are always sent, so shop_id 0 goes as shop_id=0.
	        params.put("item_id",""+item_id);
	        params.put("shop_id",""+shop_id);
	        params.put("number",""+number);
	        post(url, params, callBack);
	    }

	    /**
	     * 购物车下单
	     * @param callBack
	     */
	    public static void shopcarBuy(String cart_ids, String address_id, NSCallback<ShopcarBuyModel> callBack)
	    {
	        String url = "/cart/buy";
	        Map<String, String> params = new HashMap<>();
	        // cart_ids is one String, so several carts must already be joined into a single value
	        // by the caller. address_id, like cart_ids, turns null into the text "null" through ""
	        // +.
	        params.put("cart_ids",""+cart_ids);
	        params.put("address_id",""+address_id);
	        post(url, params, callBack);
	    }

	    /**
	     * 查询商店是否是微店
	     * @param callBack
	     */
	    public static void distributeStatus(int shopId, NSCallback<DistributeModel> callBack)
	    {
	        String url = "/distribute/status";
	        Map<String, String> params = new HashMap<>();
	        // A shopId of 0 leaves the key out entirely, so the request then has no parameters.
	        if (shopId!=0)
	            params.put("shopId",""+shopId);
	        get(url, params, callBack);
	    }

	    /**
	     * 判断自己是否有微店
	     * @param callBack
	     */
	    public static void distributeHasPay(NSCallback<DistributeModel> callBack)
	    {
	        String url = "/distribute/hasPay";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 查看自己的微店信息
	     * @param callBack
	     */
	    public static void distributeInfo(NSCallback<DistributeModel> callBack)
	    {
	        String url = "/distribute/uinfo";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 更新自己的微店信息
	     * @param callBack
	     */
	    public static void updateDistributeInfo(int id,String qrcodeurl,NSCallback<SuccessComm> callBack)
	    {
	        String url = "/update/distributeinfo";
	        Map<String, String> params = new HashMap<>();
	        params.put("id",""+id);
	        // The Java parameter qrcodeurl is sent under the key qrcodeUrl, the same key
	        // distributeCreate uses.
	        params.put("qrcodeUrl",""+qrcodeurl);
	        post(url, params, callBack);
	    }

	    /**
	     * 创建微店
	     * @param callBack
	     */
	    public static void distributeCreate(String qrcodeUrl,NSCallback<DistributeModel> callBack)
	    {
	        String url = "/distribute/create";
	        Map<String, String> params = new HashMap<>();
	        // Only qrcodeUrl is sent. A null value becomes the text "null".
	        params.put("qrcodeUrl",""+qrcodeUrl);
	        post(url, params, callBack);
	    }

	    /**
	     * 转售商品列表
	     * @param callBack
	     */
	    public static void resaleList(NSCallback<ResaleListModel> callBack)
	    {
	        // Sends an empty map through get.
	        String url = "/resale/list";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 转售下单
	     * @param callBack
	     */
	    public static void resaleOrder(int item_id,int number,String address_id,NSCallback<ResaleOrderModel> callBack)
	    {
	        String url = "/resale/order";
	        Map<String, String> params = new HashMap<>();
	        // The key is number here, while buyNow sends item_number for the same kind of value.
	        params.put("item_id",""+item_id);
	        params.put("number",""+number);
	        params.put("address_id",""+address_id);
	        post(url, params, callBack);
	    }

	    /**
	     * 创建浏览历史
	     * @param callBack
	     */
	    public static void histroyCreate(String type,int itemId,int shopId,NSCallback<SuccessComm> callBack)
	    {
	        String url = "/history/create";
	        Map<String, String> params = new HashMap<>();
	        // type is always sent. itemId and shopId are each left out when 0, so a call for an
	        // item can pass shopId 0 and send only type and itemId.
	        params.put("type",""+type);
	        if (itemId!=0)
	            params.put("itemId",""+itemId);
	        if (shopId!=0)
	            params.put("shopId",""+shopId);
	        post(url, params, callBack);
	    }

	    /**
	     * 商品浏览历史列表
	     * @param callBack
	     */
	    public static void itemHistoryList(int start,int size,NSCallback<GoodsModel> callBack)
	    {
	        String url = "/history/list";
	        Map<String, String> params = new HashMap<>();
	        // Shares /history/list with shopHistoryList. The fixed type value, item here and shop
	        // there, is the only key that tells the two requests apart.
	        params.put("type","item");
	        params.put("start",""+start);
	        params.put("size",""+size);
	        get(url, params, callBack);
	    }

	    /**
	     * 店铺浏览历史列表
	     * @param callBack
	     */
	    public static void shopHistoryList(int start,int size,NSCallback<ShopModel> callBack)
	    {
	        String url = "/history/list";
	        Map<String, String> params = new HashMap<>();
	        // Same path and paging as itemHistoryList, with type=shop. The callback's type
	        // parameter is ShopModel instead of GoodsModel.
	        params.put("type","shop");
	        params.put("start",""+start);
	        params.put("size",""+size);
	        get(url, params, callBack);
	    }
	    /**
	     * 推荐店铺
	     * @param callBack
	     */
	    public static void shopRecommend(NSCallback<HomeShopModel> callBack)
	    {
	        // Sends an empty map through get.
	        String url = "/shop/recommend";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 联系我们
	     */
	    public static void getContactus(NSCallback<Contactus> callBack)
	    {
	        // Sends an empty map through get.
	        String url = "/getcontactus";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 投票活动列表
	     */
	    public static void getVoteList(int start,int pagesize,NSCallback<VoteModel> callBack)
	    {
	        String url = "/vote/list";
	        Map<String, String> params = new HashMap<>();
	        // Both paging keys are always sent, as text.
	        params.put("start", ""+start);
	        params.put("pagesize", ""+pagesize);
	        get(url, params, callBack);
	    }

	    /**
	     * 投票活动详情
	     */
	    public static void getVoteDetails(int start,int pagesize,NSCallback<VoteModel> callBack)
	    {
	        String url = "/vote/list";
	        Map<String, String> params = new HashMap<>();
	        // Builds the same path and keys as getVoteList.
	        params.put("start", ""+start);
	        params.put("pagesize", ""+pagesize);
	        get(url, params, callBack);
	    }

	    /**
	     * 参与投票
	     */
	    public static void takeVote(int userId,int itemId,NSCallback<CommonModel> callBack)
	    {
	        String url = "/vote/add";
	        Map<String, String> params = new HashMap<>();
	        // The user id comes from the caller here rather than from ZCommLib.
	        params.put("userId", ""+userId);
	        params.put("itemId", ""+itemId);
	        post(url, params, callBack);
	    }

	    /**
	     * 获取我的直播间
	     */
	    public static void myLiveRoom(NSCallback<LiveRoom> callBack)
	    {
	        // Sends an empty map through get.
	        String url = "/live/my";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 获取直播间详情
	     */
	    public static void liveRoomDetails(int liveId,NSCallback<LiveRoom> callBack)
	    {
	        String url = "/live/details";
	        Map<String, String> params = new HashMap<>();
	        // Only liveId is sent.
	        params.put("liveId", ""+liveId);
	        get(url, params, callBack);
	    }

	    /**
	     * 设置直播间状态
	     */
	    public static void setLiveStatus(String type,int liveId,NSCallback<CommonModel> callBack)
	    {
	        String url = "/live/status";
	        Map<String, String> params = new HashMap<>();
	        // setLiveStatus and setLiveWatchers build the same two keys and differ only in path.
	        // type is a String sent as given.
	        params.put("liveId", ""+ liveId);
	        params.put("type", ""+type);
	        post(url, params, callBack);
	    }

	    /**
	     * 更新加入人数
	     */
	    public static void setLiveWatchers(String type,int liveId,NSCallback<CommonModel> callBack)
	    {
	        String url = "/live/watchers";
	        Map<String, String> params = new HashMap<>();
	        // Same keys as setLiveStatus, on the watchers path.
	        params.put("liveId", ""+ liveId);
	        params.put("type", ""+type);
	        post(url, params, callBack);
	    }

	    /**
	     * 添加直播间商品
	     */
	    public static void myLiveAddItem(String items,int liveId,NSCallback<CommonModel> callBack)
	    {
	        String url = "/live/addItems";
	        Map<String, String> params = new HashMap<>();
	        params.put("liveId", ""+ liveId);
	        // items is one String, so several item ids must already be joined by the caller.
	        params.put("items", ""+items);
	        post(url, params, callBack);
	    }

	    /**
	     * 删除直播间的商品
	     */
	    public static void liveDeleteItem(int itemId,int liveId,NSCallback<CommonModel> callBack)
	    {
	        String url = "/live/deleteItem";
	        Map<String, String> params = new HashMap<>();
	        // Only the two ids are sent, both as text.
	        params.put("liveId", ""+ liveId);
	        params.put("itemId", ""+itemId);
	        post(url, params, callBack);
	    }

	    /**
	     * 创建直播间
	     */
	    public static void liveCreateRoom(String name,String image,String roomDesc,NSCallback<CommonModel> callBack)
	    {
	        String url = "/live/createRoom";
	        Map<String, String> params = new HashMap<>();
	        // All three fields are sent, and a null becomes the text "null" through "" +.
	        // liveUpdateRoom sends these same fields plus roomId.
	        params.put("name", ""+name);
	        params.put("image", ""+image);
	        params.put("roomDesc", ""+roomDesc);
	        post(url, params, callBack);
	    }

	    /**
	     * 首页分类
	     */
	    public static void homeTopList(NSCallback<HomeTop> callBack)
	    {
	        // Sends an empty map through get.
	        String url = "/home/items";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     * 大师分类
	     */
	    public static void getMasterType(NSCallback<MasterType> callBack)
	    {
	        // Sends an empty map through get.
	        String url = "/grandmaster/type";
	        Map<String, String> params = new HashMap<>();
	        get(url, params, callBack);
	    }

	    /**
	     *大师列表
	     */
	    public static void getMasterList(int start,int size,int type,NSCallback<Master> callBack)
	    {
	        String url = "/grandmaster/list";
	        Map<String, String> params = new HashMap<>();
	        params.put("start", ""+start);
	        params.put("size", ""+size);
	        // type is an int here, while getLiveList takes type as a String.
	        params.put("type", ""+type);
	        get(url, params, callBack);
	    }

	    /**
	     *大师作品列表
	     */
	    public static void getMasterWorksList(int start,int size,int shopId,int grandmasterId,NSCallback<MasterGoodsModel> callBack)
	    {
	        String url = "/grandmaster/itemlist";
	        Map<String, String> params = new HashMap<>();
	        params.put("start", ""+start);
	        params.put("size", ""+size);
	        // All four ints are always sent, so a zero shopId or grandmasterId goes as "0".
	        params.put("shopId", ""+shopId);
	        params.put("grandmasterId", ""+grandmasterId);
	        get(url, params, callBack);
	    }

	    /**
	     *直播列表
	     */
	    public static void getLiveList(int start,int size,String type,NSCallback<LiveRoom> callBack)
	    {
	        String url = "/live/list";
	        Map<String, String> params = new HashMap<>();
	        params.put("start", ""+start);
	        params.put("size", ""+size);
	        // type is a String, so a null type is sent as the text "null".
	        params.put("type", ""+type);
	        get(url, params, callBack);
	    }

	    /**
	     * 获取直播间历史记录
	     */
	    public static void getLiveHistory(int start,int size,int roomId,NSCallback<LiveHistroy> callBack)
	    {
	        String url = "/live/roomHistory";
	        Map<String, String> params = new HashMap<>();
	        params.put("start", ""+start);
	        params.put("size", ""+size);
	        // The room is named roomId here, while most live calls name it liveId.
	        params.put("roomId", ""+roomId);
	        get(url, params, callBack);
	    }


	    /**
	     * 更新直播间信息
	     */
	    public static void liveUpdateRoom(int roomId,String name,String image,String roomDesc,
	                                      NSCallback<CommonModel> callBack)
	    {
	        String url = "/live/updateRoom";
	        Map<String, String> params = new HashMap<>();
	        // The roomId key is what separates this request from liveCreateRoom.
	        params.put("roomId", ""+roomId);
	        params.put("name", ""+name);
	        params.put("image", ""+image);
	        params.put("roomDesc", ""+roomDesc);
	        post(url, params, callBack);
	    }

	    /**
	     * 删除直播间的历史记录
	     */
	    public static void deleteLiveHistory(int userId,int videoId, NSCallback<SuccessComm> callBack)
	    {
	        String url = "/live/deleteLiveHistory";
	        Map<String, String> params = new HashMap<>();
	        // Both ids come from the caller as ints.
	        params.put("userId", ""+userId);
	        params.put("videoId", ""+videoId);
	        post(url, params, callBack);
	    }

	    /**
	     * 添加关注直播间
	     */
	    public static void liveFollow(int userId,int liveId, NSCallback<SuccessComm> callBack)
	    {
	        String url = "/live/follow";
	        Map<String, String> params = new HashMap<>();
	        // liveFollow and liveUnFollow build the same userId and liveId keys and differ only in
	        // path.
	        params.put("userId", ""+userId);
	        params.put("liveId", ""+liveId);
	        post(url, params, callBack);
	    }

	    /**
	     * 取消关注直播间
	     */
	    public static void liveUnFollow(int userId,int liveId, NSCallback<SuccessComm> callBack)
	    {
	        String url = "/live/unfollow";
	        Map<String, String> params = new HashMap<>();
	        // Same keys as liveFollow, on the unfollow path.
	        params.put("userId", ""+userId);
	        params.put("liveId", ""+liveId);
	        post(url, params, callBack);
	    }

	    /**
	     * 通过环信的字段获取用户的名字和头像
	     */
	    public static void getUserInfoByHx(String hxUserName, NSCallback<User> callBack)
	    {
	        String url = "/user/getInfoByhxUserName";
	        Map<String, String> params = new HashMap<>();
	        // hxUserName is a String, so null becomes the text "null".
	        params.put("hxUserName", ""+hxUserName);
	        get(url, params, callBack);
	    }
	    /**
	     * 上传我的短视频
	     */
	    public static void videoCreate(int userId,String title,String videoUrl,NSCallback<SuccessComm> callBack)
	    {
	        String url = "/video/upload";
	        Map<String, String> params = new HashMap<>();
	        // userId, title and videoUrl are all sent. A null title becomes the text "null".
	        params.put("userId", ""+userId);
	        params.put("title", ""+title);
	        params.put("videoUrl", ""+videoUrl);
	        post(url, params, callBack);
	    }

	    /**
	     * 短视频列表
	     */
	    public static void videoList(int start,int size,NSCallback<ShortVideoModel> callBack)
	    {
	        String url = "/video/list";
	        Map<String, String> params = new HashMap<>();
	        // Paging uses start and size, always sent.
	        params.put("start", ""+start);
	        params.put("size", ""+size);
	        get(url, params, callBack);
	    }


	    /**
	     * 个人上传的短视频列表
	     */
	    public static void videoMyList(int userId,int start,int size,NSCallback<ShortVideoModel> callBack)
	    {
	        String url = "/video/mylist";
	        Map<String, String> params = new HashMap<>();
	        // Same paging as videoList plus userId.
	        params.put("userId", ""+userId);
	        params.put("start", ""+start);
	        params.put("size", ""+size);
	        get(url, params, callBack);
	    }


	    /**
	     * 删除短视频
	     */
	    public static void videoDelete(int userId,int videoId, NSCallback<SuccessComm> callBack)
	    {
	        String url = "/video/delete";
	        Map<String, String> params = new HashMap<>();
	        // Both ids are always sent, through post.
	        params.put("userId", ""+userId);
	        params.put("videoId", ""+videoId);
	        post(url, params, callBack);
	    }

	/**
	 * Returns the same map it receives and adds no entries, so each request carries only the keys
	 * its own method put, and ignoring the return value loses nothing. A key added here would
	 * reach only the methods that call this one, such as goodsList, and not the cart, live or
	 * video calls, which never do.
	 */
	public static Map<String, String> addAuthPamas(Map<String, String> params)
    {
        return params;
    }

}
