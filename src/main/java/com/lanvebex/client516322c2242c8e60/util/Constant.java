/*
 * Holds app-wide constants: cache file and first-launch preference names, integer status codes for
 * server requests, and relative API endpoint paths. Every endpoint path is FRONT plus a page name,
 * so changing FRONT moves all endpoints together, and none of them carries a host. Since every
 * field is a static final String or int set from constant expressions, Java inlines the values
 * into the classes that use them, so a changed value only takes effect once those classes are
 * recompiled too.
 */
package com.lanvebex.client516322c2242c8e60.util;

/**
 * 
 * 常用的数据
 */
public class Constant {
	/**
	 * 用户的系统文件标题
	 */
	public static final String CACHEFILENAME="/myframe";

	/**
	 * 是否为第一次启动
	 */
	public static final String FIRST_START_CACHE_NAME="first_start";
	/**
	 * 是否为第一次启动缓存
	 */
	public static final String FIRST_START="is_first_start";
	/**
	 * FAILED is a String marker, while the status codes below are ints, so it cannot be compared
	 * with SUCCESS, NET_FAILED or TIME_OUT. Those three codes take the distinct values 1, 2 and 3,
	 * and any new code needs a value that none of them already uses.
	 */
	public static final String FAILED="error";
	
	/**
	 * 没有网络的状态
	 */
	public static final int NET_FAILED=2;
	

	/**
	 * 服务器访问成功
	 */
	public static final int SUCCESS=1;
	/**
	 * 服务器访问超时
	 */
	public static final int TIME_OUT=3;

	/**
	 * Built from CACHEFILENAME, so it evaluates to "/myframe/image" and keeps the image cache
	 * nested inside the user's system file directory. Renaming CACHEFILENAME moves this directory
	 * with it.
	 */
	public static final String IMAGECACHENAME=CACHEFILENAME+"/image";
	
//	*************************************网络API
	
	public static final String FRONT="/app_api/";
	//确认收货
	public static final String SHOUHUO=FRONT+"shouhuo.htm";
	//提交购物车
	public static final String SAVEORDER = FRONT+"saveOrder.htm";
	//获取购物车--对象--Shopcart
	public static final String  GETSHOPCART=FRONT+"getshopcart.htm";
	//注册的方法 --单个对象--Register
    public static final String  REGISTER=FRONT+"register.htm";
	//登陆的方法 --单个对象--Login
    public static final String  LOGIN=FRONT+"login.htm";
	//获取用户关于自己信息的个人中心的方法--单个对象--Mycenter
    public static final String  MYCENTER=FRONT+"mycenter.htm";
    //每次登录签到
    public static final String SINGING=FRONT+"singing.htm";
  //加入购物车
    public static final String PUTCART=FRONT+"putcart.htm";
    
	//获取签到记录
    public static final String GETSIGNRECORD=FRONT+"GetSignRecord.htm";
    
	//获取大图
    public static final String GETIAMGE=FRONT+"getimage.htm";
    //获取推送消息列表
    public static final String GETPUSHMSGLIST=FRONT+"getPushmsgList.htm";
	//相册url 的地址
	public static final String GETALBUML=FRONT+"getalbuml.htm";
	//通过分类id,或分类名称,或页码 获取 产品的列表--Good
	public static final String GETGOODL=FRONT+"getgoodl.htm";
	//根据产品的id 获取产品的详情的方法
	public static final String GETGOODI=FRONT+"getgoodi.htm";
	//获取推送消息的详情 PushmsgDesc
	public static final String GETPUSHMSGDESC = FRONT + "getPushmsgdesc.htm";
	//获取医院科室列表--服务对象
	public static final String GETBRANCHL = FRONT + "getbranchl.htm";
	//获取文章专区的大类数据---文章区列表 List-BolgC
	public static final String GETBOLGC = FRONT + "getbolgc.htm";
	//根据大类id,获取小类数据---子分类文章列表List-ChildBlog
	public static final String GETCHILDBLOG = FRONT + "getChildBlog.htm";
	//根据子分类id,获取子类文章列表List-Artchile
	public static final String GETCHILDLIST = FRONT + "getChildList.htm";
	//根据文章栏目或页码，获取文章列表的方法--List-Blog
	public static final String GETBOLGL = FRONT + "getbolgl.htm";
	//根据文章的id获取文章的详情--Blog
	public static final String GETBOLGI = FRONT + "getbolgi.htm";
	
	//获取订单产品列表--List-Good--Good三级分类
	public static final String GETGOODLISTBYCHILD = FRONT + "getgoodlistbychild.htm";
	//获取三级分类数据-上层数据--List-Good-Type
	public static final String GETGOODT = FRONT + "getgoodt.htm";
	//获取三级分类数据下层数据--List-Gooc
	public static final String GETGOODC = FRONT + "getgoodc.htm";
	//根据三级分类的id获取子栏目--List-Goodchirld
	public static final String GETGOODCHILD = FRONT + "getgoodchild.htm";
	//根据产品的关键字获取产品的列表--List-Good
	public static final String GETGOODLBYKEYWORD = FRONT + "getgoodlByKeyword.htm";
	//医院页面--获取医院对应相册的列表--List-AlbumCate
	public static final String GETALBUMI = FRONT + "getalbumi.htm";
	//获取购物车数量
	public static final String SHOPCARTNUM=FRONT+"shopCartNum.htm";
	//添加收货地址
	public static final String CREATEADDRESS=FRONT+"createAddress.htm";
	//删除收货地址
	public static final String DELETEADDRESS=FRONT+"deleteAddress.htm";
	//获取某个用户的收货地址
	public static final String ADDRESSL=FRONT+"addressl.htm";
	//设置默认收货地址
	public static final String SETDEFAULT=FRONT+"setDefault.htm";
	//修改商品数量
	public static final String UPDATEGOODNUM=FRONT+"updateGoodNum.htm";
	//用户订单
	public static final String MYORDER=FRONT+"myorder.htm";
	//删除购物车内商品
	public static final String DELETESHOP=FRONT+"deleteShop.htm";
	//关于我们的信息
	public static final String GETABOUTUS=FRONT+"getAboutUs.htm";
	//创建离店申请
	public static final String CREATELEAVE=FRONT+"createleave.htm";
	//添加离店
	public static final String LEAVE=FRONT+"leave.htm";
	//确认订单的方法
	public static final String ORDERCOFIRM=FRONT+"orderCofirm.htm";
	//取消订单
	public static final String QUXIAOORDER=FRONT+"quxiaoOrder.htm";
	
}
