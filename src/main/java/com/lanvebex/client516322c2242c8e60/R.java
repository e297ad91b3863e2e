package com.lanvebex.client516322c2242c8e60;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        
        public static final int AppTheme=0x7f060000;
        public static final int CustomDialog=0x7f060002;
        public static final int CustomProgressDialog=0x7f060003;
        public static final int TextView=0x7f060004;
        public static final int TextView_Middle=0x7f060005;
        public static final int TextView_Middle_Black=0x7f060006;
        public static final int TextView_Middle_White=0x7f060007;
        public static final int Theme=0x7f060008;
        public static final int Theme_Tabhost=0x7f060009;
        /** 主页3item图片*/
        public static final int main3_item_img_style=0x7f06000a;
        /** 主页3item线性布局*/
        public static final int main3_item_ll_style=0x7f06000b;
        /** 主页3item文字*/
        public static final int main3_item_text_style=0x7f06000c;
        public static final int main4_item_desc_style=0x7f06000d;
        public static final int main4_item_title_style=0x7f06000e;
        /** 主页5main布局行文字*/
        public static final int main5_main_desc_style=0x7f06000f;
        /** 主页5main布局图片*/
        public static final int main5_main_img_style=0x7f060010;
        /** 主页5main布局文字*/
        public static final int main5_main_title_style=0x7f060011;
        public static final int main6_main_item_desc_style=0x7f060012;
        public static final int main6_main_item_style=0x7f060013;
        public static final int main6_main_item_title_style=0x7f060014;

    }
    
    public static final class string {
        public static final int LoadContent=0x7f090000;
        public static final int about_our_company=0x7f090001;
        public static final int accident_exit=0x7f090002;
        public static final int action_settings=0x7f090003;
        public static final int add_addr_addr=0x7f090004;
        public static final int add_addr_default_addr=0x7f090005;
        public static final int add_addr_name=0x7f090006;
        public static final int add_addr_null=0x7f090007;
        public static final int add_addr_phone=0x7f090008;
        public static final int add_addr_save=0x7f090009;
        public static final int add_cart_success=0x7f09000a;
        public static final int addr_add_addr=0x7f09000b;
        public static final int addr_title_text=0x7f09000c;
        public static final int appUserName=0x7f09000d;
        public static final int app_host=0x7f09000e;
        public static final int app_host_down=0x7f09000f;
        public static final int app_name=0x7f090010;
        public static final int branch_detail_branch_info=0x7f090011;
        public static final int branch_detail_phone=0x7f090012;
        public static final int branch_title_text=0x7f090013;
        public static final int cart_all_count=0x7f090014;
        public static final int cart_all_price=0x7f090015;
        public static final int cart_buy_num=0x7f090016;
        public static final int cart_inventory=0x7f090017;
        public static final int cart_jiesheng=0x7f090018;
        public static final int cart_null_text=0x7f090019;
        public static final int cart_single_price=0x7f09001a;
        public static final int cart_submit=0x7f09001b;
        public static final int cart_title_text=0x7f09001c;
        public static final int comit=0x7f09001d;
        public static final int confirm_order_add_addr=0x7f09001e;
        public static final int confirm_order_addr_message=0x7f09001f;
        public static final int confirm_order_all_count=0x7f090020;
        public static final int confirm_order_comit_message=0x7f090021;
        public static final int confirm_order_free=0x7f090022;
        public static final int confirm_order_order_message=0x7f090023;
        public static final int confirm_order_pay_alipy=0x7f090024;
        public static final int confirm_order_pay_huo=0x7f090025;
        public static final int confirm_order_pay_money=0x7f090026;
        public static final int confirm_order_pay_vip=0x7f090027;
        public static final int confirm_order_pay_way=0x7f090028;
        public static final int confirm_order_pay_weixin=0x7f090029;
        public static final int confirm_order_title_text=0x7f09002a;
        public static final int data_format_error=0x7f09002b;
        public static final int dollor_symbol=0x7f09002c;
        public static final int dollor_yuan=0x7f09002d;
        public static final int empt_request_error=0x7f09002e;
        public static final int exit_login=0x7f09002f;
        public static final int feedback_content=0x7f090030;
        public static final int feedback_failed=0x7f090031;
        public static final int feedback_null=0x7f090032;
        public static final int feedback_success=0x7f090033;
        public static final int hello_world=0x7f090034;
        public static final int home_text1=0x7f090035;
        public static final int home_text11=0x7f090036;
        public static final int home_text2=0x7f090037;
        public static final int home_text3=0x7f090038;
        public static final int home_text4=0x7f090039;
        public static final int home_text5=0x7f09003a;
        public static final int home_text6=0x7f09003b;
        public static final int loadTitle=0x7f09003c;
        public static final int login_accont_hint=0x7f09003d;
        public static final int login_login=0x7f09003e;
        public static final int login_null=0x7f09003f;
        public static final int login_phone_login=0x7f090040;
        public static final int login_psd_hint=0x7f090041;
        public static final int login_regist=0x7f090042;
        public static final int login_remeber_psd=0x7f090043;
        public static final int login_success=0x7f090044;
        public static final int login_title_text=0x7f090045;
        public static final int main1_desc=0x7f090046;
        public static final int main2_about=0x7f090047;
        public static final int memory_less=0x7f090048;
        public static final int message_answ=0x7f090049;
        public static final int message_content=0x7f09004a;
        public static final int message_hitn=0x7f09004b;
        public static final int message_my=0x7f09004c;
        public static final int message_online=0x7f09004d;
        public static final int message_ques=0x7f09004e;
        public static final int message_send=0x7f09004f;
        public static final int message_send_success=0x7f090050;
        public static final int more_about_our=0x7f090051;
        public static final int more_feedback=0x7f090052;
        public static final int more_pushmsg=0x7f090053;
        public static final int msg_content=0x7f090054;
        public static final int msg_detail=0x7f090055;
        public static final int my_add_money=0x7f090056;
        public static final int my_address_addr=0x7f090057;
        public static final int my_info=0x7f090058;
        public static final int my_money=0x7f090059;
        public static final int my_no_login=0x7f09005a;
        public static final int my_num=0x7f09005b;
        public static final int my_phone_num=0x7f09005c;
        public static final int my_say=0x7f09005d;
        public static final int my_share=0x7f09005e;
        public static final int my_sign=0x7f09005f;
        public static final int my_text_addr=0x7f090060;
        public static final int my_text_address=0x7f090061;
        public static final int my_text_branch=0x7f090062;
        public static final int my_text_cart=0x7f090063;
        public static final int my_text_order=0x7f090064;
        public static final int my_text_phone=0x7f090065;
        public static final int my_text_vip_ka=0x7f090066;
        public static final int my_text_yh=0x7f090067;
        public static final int my_vip_add_mon=0x7f090068;
        public static final int net_error=0x7f090069;
        public static final int network_b=0x7f09006a;
        public static final int network_bad=0x7f09006b;
        public static final int network_no_good=0x7f09006c;
        public static final int no_push_msg=0x7f09006d;
        public static final int order_item_all_price=0x7f09006e;
        public static final int order_item_cancel=0x7f09006f;
        public static final int order_item_confirm=0x7f090070;
        public static final int order_item_count=0x7f090071;
        public static final int order_item_num=0x7f090072;
        public static final int order_item_single_price=0x7f090073;
        public static final int phone_error=0x7f090074;
        public static final int photo_title_text=0x7f090075;
        public static final int pro_cate_desc=0x7f090076;
        public static final int pro_cate_title_text=0x7f090077;
        public static final int pro_detail_buy=0x7f090078;
        public static final int pro_detail_phone=0x7f090079;
        public static final int pro_detail_pro_info=0x7f09007a;
        public static final int pro_detail_shop_info=0x7f09007b;
        public static final int pro_detail_title_text=0x7f09007c;
        public static final int pro_detail_yh=0x7f09007d;
        public static final int pro_detail_yuan_price=0x7f09007e;
        public static final int push_message=0x7f09007f;
        public static final int push_time=0x7f090080;
        public static final int regist_acc=0x7f090081;
        public static final int regist_acc_hint=0x7f090082;
        public static final int regist_code=0x7f090083;
        public static final int regist_get_code=0x7f090084;
        public static final int regist_name=0x7f090085;
        public static final int regist_name_hint=0x7f090086;
        public static final int regist_null=0x7f090087;
        public static final int regist_pay_psd=0x7f090088;
        public static final int regist_pay_psd_hint=0x7f090089;
        public static final int regist_psd=0x7f09008a;
        public static final int regist_psd_hint=0x7f09008b;
        public static final int regist_success=0x7f09008c;
        public static final int remote_call_failed=0x7f09008d;
        public static final int score_unit=0x7f09008e;
        public static final int search=0x7f09008f;
        public static final int search_key_null=0x7f090090;
        public static final int sencend_exit=0x7f090091;
        public static final int share_company=0x7f090092;
        public static final int share_select=0x7f090093;
        public static final int sign_jifen_change=0x7f090094;
        public static final int sign_jifen_gong=0x7f090095;
        public static final int sign_jifen_jilu=0x7f090096;
        public static final int sign_success=0x7f090097;
        public static final int sign_sum=0x7f090098;
        public static final int tab_five_text=0x7f090099;
        public static final int tab_four_text=0x7f09009a;
        public static final int tab_one_text=0x7f09009b;
        public static final int tab_three_cur_theme=0x7f09009c;
        public static final int tab_three_more_theme=0x7f09009d;
        public static final int tab_three_text=0x7f09009e;
        public static final int tab_two_text=0x7f09009f;
        public static final int theme_item_old_price=0x7f0900a0;
        public static final int to_pay=0x7f0900a1;
        public static final int unit_tiao=0x7f0900a2;
        public static final int user_guide=0x7f0900a3;
        public static final int xlistview_footer_hint_normal=0x7f0900a4;
        public static final int xlistview_footer_hint_ready=0x7f0900a5;
        public static final int xlistview_header_hint_loading=0x7f0900a6;
        public static final int xlistview_header_hint_normal=0x7f0900a7;
        public static final int xlistview_header_hint_ready=0x7f0900a8;
        public static final int xlistview_header_last_time=0x7f0900a9;
        public static final int zixun_detail_title_text=0x7f0900aa;
        public static final int zixun_text=0x7f0900ab;
        public static final int zixun_title_text=0x7f0900ac;

    }
    
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class layout {
		public static final int about_our=0x7f040000;
		public static final int activity_guide=0x7f040001;
		public static final int activity_main=0x7f040002;
		public static final int activity_webview=0x7f040003;
		/** 添加收货地址*/
		public static final int add_addr=0x7f040004;
		public static final int address=0x7f040005;
		public static final int address_item=0x7f040006;
		/** 门店详细信息*/
		public static final int branch_detail=0x7f040007;
		public static final int branch_item=0x7f040008;
		public static final int cart=0x7f040009;
		/** 购物车 item 界面*/
		public static final int cart_item=0x7f04000a;
		public static final int confirm_order=0x7f04000b;
		public static final int confirm_order_item=0x7f04000c;
		public static final int custom_text_view=0x7f04000d;
		public static final int customprogressdialog=0x7f04000e;
		public static final int feedback=0x7f04000f;
		public static final int guide_1=0x7f040010;
		public static final int guide_2=0x7f040011;
		public static final int guide_open=0x7f040012;
		/** 首页*/
		public static final int home=0x7f040013;
		public static final int image=0x7f040014;
		/** 登录*/
		public static final int login=0x7f040015;
		public static final int main1_pomenu_item=0x7f040016;
		public static final int main1_window=0x7f040017;
		public static final int main2_3_5_menu_item=0x7f040018;
		public static final int main2_3_5_slide_right=0x7f040019;
		public static final int map=0x7f04001a;
		public static final int map_line=0x7f04001b;
		public static final int message=0x7f04001c;
		public static final int message_header=0x7f04001d;
		public static final int message_item=0x7f04001e;
		public static final int more=0x7f04001f;
		public static final int more_item=0x7f040020;
		public static final int my=0x7f040021;
		/** 我的订单*/
		public static final int my_order=0x7f040022;
		/** 订单 item*/
		public static final int my_order_item=0x7f040023;
		/** VIP 卡信息*/
		public static final int my_vip=0x7f040024;
		public static final int page=0x7f040025;
		/** 照片 item 界面*/
		public static final int photo_album_item=0x7f040026;
		/** 照片 item 展示界面*/
		public static final int photo_list=0x7f040027;
		/** 图片浏览界面*/
		public static final int photo_show=0x7f040028;
		public static final int point=0x7f040029;
		/** 分类 item 界面*/
		public static final int pro_cate_item=0x7f04002a;
		/** 分类 item 列表界面*/
		public static final int pro_cate_list=0x7f04002b;
		/** 商品详情*/
		public static final int pro_detail=0x7f04002c;
		public static final int pro_fragmentlist=0x7f04002d;
		/** 商品 item 列表界面*/
		public static final int pro_list=0x7f04002e;
		public static final int push_message=0x7f04002f;
		public static final int push_msg_detail=0x7f040030;
		/** 推送消息 item 界面*/
		public static final int pushmsg_item=0x7f040031;
		public static final int radio_button=0x7f040032;
		/** 注册*/
		public static final int regist=0x7f040033;
		public static final int search=0x7f040034;
		/** 签到*/
		public static final int sign=0x7f040035;
		public static final int tab_host=0x7f040036;
		public static final int tab_host_item=0x7f040037;
		/** 更多主题*/
		public static final int tab_three=0x7f040038;
		/** 常用主题*/
		public static final int tab_two=0x7f040039;
		/** 主题 item 界面*/
		public static final int theme_item=0x7f04003a;
		public static final int title_bar=0x7f04003b;
		public static final int toast=0x7f04003c;
		public static final int welcome=0x7f04003d;
		public static final int xlistview_footer=0x7f04003e;
		public static final int xlistview_header=0x7f04003f;
		/** 资讯中心*/
		public static final int zixun_cate=0x7f040040;
		/** 资讯分类 item*/
		public static final int zixun_cate_item=0x7f040041;
		/** 资讯详情*/
		public static final int zixun_detail=0x7f040042;
		/** 资讯 item*/
		public static final int zixun_item=0x7f040043;
		/** 资讯列表*/
		public static final int zixun_list=0x7f040044;
    }
    public static final class id {
		public static final int about_our_webview=0x7f0a0000;
		public static final int add_addr_addr=0x7f0a000d;
		/** 是否设置为默认收货地址*/
		public static final int add_addr_default=0x7f0a000e;
		/** 收货人姓名*/
		public static final int add_addr_name=0x7f0a000b;
		/** 提交*/
		public static final int add_addr_new=0x7f0a000f;
		/** 收货人电话*/
		public static final int add_addr_phone=0x7f0a000c;
		public static final int addr=0x7f0a0012;
		/** 底部添加按钮*/
		public static final int addr_add=0x7f0a0011;
		/** 收货地址展示列表*/
		public static final int addr_xListView=0x7f0a0010;
		/** 收货地址*/
		public static final int addr_item_addr=0x7f0a0014;
		public static final int addr_item_delete=0x7f0a0015;
		/** 收货地址选择*/
		public static final int addr_item_select=0x7f0a0013;
		/** 门店照片*/
		public static final int branch_detail_img=0x7f0a0016;
		/** 门店地图*/
		public static final int branch_detail_map=0x7f0a0017;
		public static final int branch_detail_branch_name=0x7f0a0018;
		public static final int branch_detail_phone=0x7f0a0019;
		public static final int branch_detail_phone_num=0x7f0a001a;
		public static final int branch_detail_webview=0x7f0a001b;
		public static final int branch_item_img=0x7f0a001c;
		public static final int branch_item_title=0x7f0a001d;
		public static final int branch_item_desc=0x7f0a001e;
		/** 门店展示列表*/
		public static final int branch_xListView=0x7f0a00fc;
		/** 购物车列表*/
		public static final int cart_xListView=0x7f0a0020;
		/** 购物车无数据*/
		public static final int cart_no_data=0x7f0a001f;
		/** 全选*/
		public static final int cart_select_all=0x7f0a0021;
		/** 合计数量*/
		public static final int cart_all_count_num=0x7f0a0022;
		public static final int cart_spare_num=0x7f0a0023;
		/** 提交*/
		public static final int cart_submit=0x7f0a0024;
		/** 购物车选择状态*/
		public static final int cart_item_select=0x7f0a0025;
		/** 购物车商品图片*/
		public static final int cart_item_img=0x7f0a0026;
		public static final int cart_item_title=0x7f0a0027;
		/** 商品件数*/
		public static final int cart_item_num=0x7f0a002b;
		public static final int cart_item_single_price=0x7f0a0028;
		/** 商品库存*/
		public static final int cart_item_inventory=0x7f0a0029;
		/** 商品件数--*/
		public static final int cart_item_cut=0x7f0a002a;
		/** 购物车总价格*/
		public static final int cart_item_all_price=0x7f0a002d;
		/** 商品删除*/
		public static final int cart_item_delete=0x7f0a002e;
		/** 提交列表*/
		public static final int confirm_order_listview=0x7f0a002f;
		public static final int confirm_pay_mon=0x7f0a0032;
		/** 共计*/
		public static final int confirm_all_price=0x7f0a0030;
		/** 运费*/
		public static final int confirm_free=0x7f0a0031;
		/** 添加收货地址*/
		public static final int confirm_add_addr=0x7f0a0033;
		/** 收货地址*/
		public static final int confirm_addr_ll=0x7f0a0034;
		/** 收货地址*/
		public static final int confirm_addr=0x7f0a0035;
		public static final int confirm_order_rg=0x7f0a0036;
		/** 支付宝支付*/
		public static final int pay_alipy=0x7f0a0037;
		/** 货到付款*/
		public static final int pay_local=0x7f0a0038;
		/** 微信支付*/
		public static final int pay_weixin=0x7f0a0039;
		/** Vip 卡支付*/
		public static final int pay_vip=0x7f0a003a;
		/** 提交订单*/
		public static final int confirm_comit=0x7f0a003b;
		/** 订单的商品图片*/
		public static final int order_item_img=0x7f0a003c;
		/** 订单的商品标题*/
		public static final int order_item_title=0x7f0a003d;
		/** 订单的商品数量*/
		public static final int order_item_count=0x7f0a003f;
		/** 订单的商品单价*/
		public static final int order_item_single_price=0x7f0a003e;
		/** 订单的商品总计*/
		public static final int order_item_all_price=0x7f0a0040;
		/** 左侧目录列表*/
		public static final int popleft=0x7f0a0041;
		/** 中间信息展示列表*/
		public static final int popinfo=0x7f0a0042;
		public static final int textcache=0x7f0a0043;
		public static final int popdown=0x7f0a0044;
		public static final int popright=0x7f0a0045;
		public static final int loadingImageView=0x7f0a0046;
		public static final int id_tv_loadingmsg=0x7f0a0047;
		/** 我要反馈*/
		public static final int feedback_con=0x7f0a0048;
		/** 提交我的反馈*/
		public static final int feedback_comit=0x7f0a0049;
		public static final int home_ll1=0x7f0a004e;
		public static final int home1=0x7f0a004f;
		public static final int home_rl_1=0x7f0a0050;
		public static final int home_tv1=0x7f0a0051;
		public static final int home_tv11=0x7f0a0052;
		public static final int home2=0x7f0a0053;
		public static final int home_rl_11=0x7f0a0054;
		public static final int home_tv2=0x7f0a0055;
		public static final int home3=0x7f0a0056;
		public static final int home_rl_12=0x7f0a0057;
		public static final int home_tv3=0x7f0a0058;
		public static final int home_ll2=0x7f0a0059;
		public static final int home4=0x7f0a005a;
		public static final int home_rl_2=0x7f0a005b;
		public static final int home_tv4=0x7f0a005c;
		public static final int home5=0x7f0a005d;
		public static final int home_rl_21=0x7f0a005e;
		public static final int home_tv5=0x7f0a005f;
		public static final int home6=0x7f0a0060;
		public static final int home_rl_3=0x7f0a0061;
		public static final int home_tv6=0x7f0a0062;
		public static final int img=0x7f0a0063;
		public static final int open=0x7f0a004a;
		public static final int ll_point=0x7f0a004d;
		/** 首页图片切换展示*/
		public static final int viewPager=0x7f0a004c;
		/** 首页viewpager底部的原点图片展示*/
		public static final int iv_point=0x7f0a00b8;
		public static final int home_ll=0x7f0a004b;
		/** 左侧自定义抽屉menu*/
		public static final int layoutSlideMenu=0x7f0a006e;
		public static final int leftTitlebar=0x7f0a006d;
		/** 左侧menu展示子菜单*/
		public static final int listMore=0x7f0a006f;
		public static final int map_return=0x7f0a0071;
		public static final int b=0x7f0a00b3;
		/** 地图*/
		public static final int bmapView=0x7f0a0070;
		public static final int radioGroup=0x7f0a0072;
		public static final int defaulticon=0x7f0a0073;
		public static final int customicon=0x7f0a0074;
		public static final int button1=0x7f0a0075;
		public static final int pre=0x7f0a0076;
		public static final int next=0x7f0a0077;
		/** 我的订单状态*/
		public static final int my_order_state=0x7f0a00a8;
		public static final int my_order_num=0x7f0a00a9;
		/** 我的订单展示*/
		public static final int my_order_xListView=0x7f0a00a7;
		public static final int pro_null=0x7f0a00aa;
		/** 待支付*/
		public static final int my_order_topay=0x7f0a00ab;
		public static final int my_order_cancel=0x7f0a00ac;
		/** 确认收货*/
		public static final int my_order_confirm=0x7f0a00ad;
		public static final int my_vip_img=0x7f0a00ae;
		public static final int my_vip_mon=0x7f0a00af;
		/** 添加额度*/
		public static final int my_vip_add=0x7f0a00b0;
		public static final int iv_pic=0x7f0a00b1;
		public static final int photo_album_item_img=0x7f0a00b2;
		public static final int photo_album_item_name=0x7f0a00b4;
		public static final int photo_xListView=0x7f0a00b5;
		/** 照片展示*/
		public static final int photo_show_gallery=0x7f0a00b6;
		/** 照片文字展示*/
		public static final int photo_show_name=0x7f0a00b7;
		public static final int pro_cate_gridview=0x7f0a00bc;
		/** 分类文字*/
		public static final int pro_cate_item_name=0x7f0a00b9;
		/** 分类照片*/
		public static final int pro_cate_img=0x7f0a00bb;
		/** 分类描述*/
		public static final int pro_cate_list_desc=0x7f0a00bd;
		/** 分类展示列表*/
		public static final int pro_cate_xListView=0x7f0a00be;
		/** 商品图片*/
		public static final int pro_detail_img=0x7f0a00bf;
		/** 商品展示列表*/
		public static final int pro_list_xListView=0x7f0a00d2;
		/** 搜索按钮*/
		public static final int search=0x7f0a00ba;
		public static final int poplistView=0x7f0a006b;
		public static final int message_xListView=0x7f0a0078;
		public static final int message_online=0x7f0a0079;
		public static final int message_my=0x7f0a007a;
		/** 在线客服照片*/
		public static final int message_img=0x7f0a007b;
		/** 在线留言*/
		public static final int message_send=0x7f0a007d;
		public static final int message_con=0x7f0a007c;
		public static final int message_item_left=0x7f0a007e;
		public static final int message_left_name=0x7f0a007f;
		public static final int message_left_time=0x7f0a0080;
		public static final int message_left_content=0x7f0a0081;
		public static final int message_item_right=0x7f0a0082;
		public static final int message_right_name=0x7f0a0083;
		public static final int message_right_time=0x7f0a0084;
		public static final int message_right_content=0x7f0a0085;
		public static final int more_ll=0x7f0a0086;
		/** 关于我们*/
		public static final int more_about_our=0x7f0a0087;
		/** 推送消息*/
		public static final int more_pushmsg=0x7f0a0088;
		/** 意见反馈*/
		public static final int more_feedback=0x7f0a0089;
		public static final int more_gridview=0x7f0a008a;
		public static final int more_item=0x7f0a008b;
		public static final int more_item_title=0x7f0a008c;
		public static final int more_item_desc=0x7f0a008d;
		public static final int sign_img=0x7f0a00ea;
		public static final int bot=0x7f0a008e;
		public static final int sign=0x7f0a008f;
		public static final int my_sign_img=0x7f0a0090;
		public static final int info=0x7f0a0091;
		public static final int ll_info=0x7f0a0097;
		public static final int my_info_size=0x7f0a0092;
		/** 个人名字*/
		public static final int my_name=0x7f0a0098;
		public static final int no_login=0x7f0a0096;
		public static final int my_say_size=0x7f0a0094;
		/** 想法*/
		public static final int word=0x7f0a0093;
		public static final int share=0x7f0a0095;
		/** 我的余额*/
		public static final int my_money=0x7f0a009a;
		public static final int my_num=0x7f0a0099;
		/** 増加余额*/
		public static final int my_add_mon=0x7f0a009b;
		public static final int my_order=0x7f0a009c;
		public static final int my_cart=0x7f0a009d;
		public static final int my_address=0x7f0a009e;
		public static final int my_vip_ka=0x7f0a009f;
		/** 我的优惠*/
		public static final int my_yh=0x7f0a00a0;
		public static final int my_phone=0x7f0a00a1;
		public static final int my_phone_num=0x7f0a00a2;
		public static final int my_addr=0x7f0a00a3;
		public static final int my_addr_addr=0x7f0a00a4;
		public static final int my_branch=0x7f0a00a5;
		public static final int my_exit_login=0x7f0a00a6;
		public static final int guide_view=0x7f0a0003;
		public static final int guide_pager=0x7f0a0002;
		public static final int ll_title=0x7f0a0001;
		public static final int webview=0x7f0a000a;
		public static final int title=0x7f0a0009;
		public static final int button_layout=0x7f0a0004;
		public static final int guide_circle=0x7f0a0006;
		public static final int guide_skip=0x7f0a0005;
		public static final int guide_next=0x7f0a0007;
		public static final int guide_done=0x7f0a0008;
		public static final int h_scrollview=0x7f0a00d3;
		public static final int ll_bottom=0x7f0a00cf;
		public static final int cart=0x7f0a00cd;
		public static final int cart_num=0x7f0a00ce;
		public static final int buy=0x7f0a00d1;
		public static final int phone=0x7f0a00d0;
		public static final int theme_xListView=0x7f0a00fa;
		public static final int group=0x7f0a00d4;
		public static final int pro_viewpager=0x7f0a00d5;
		public static final int push_msg_xListView=0x7f0a00d6;
		public static final int tab_top=0x7f0a00ef;
		public static final int tab_item_tv=0x7f0a00f0;
		public static final int theme_1=0x7f0a00f1;
		public static final int tab_three_1=0x7f0a00f2;
		public static final int theme_2=0x7f0a00f5;
		public static final int tab_three_2=0x7f0a00f3;
		public static final int tab_three_3=0x7f0a00f4;
		public static final int tab_three_4=0x7f0a00f6;
		public static final int tab_three_5=0x7f0a00f7;
		public static final int tab_three_6=0x7f0a00f8;
		public static final int tab_three_more=0x7f0a00f9;
		public static final int tv_title=0x7f0a00d7;
		public static final int tv_item=0x7f0a006c;
		/** 登录*/
		public static final int login_accont=0x7f0a0064;
		/** 登录*/
		public static final int login_psd=0x7f0a0065;
		/** 登录*/
		public static final int login_remeber=0x7f0a0066;
		/** 登录*/
		public static final int login_login=0x7f0a0067;
		/** 登录*/
		public static final int login_code_login=0x7f0a0068;
		/** 登录*/
		public static final int login_regist=0x7f0a0069;
		public static final int textView=0x7f0a006a;
		public static final int tv_time=0x7f0a00d9;
		public static final int iv_img=0x7f0a00da;
		public static final int webView_content=0x7f0a00d8;
		public static final int tv_content=0x7f0a00db;
		public static final int regist_acc=0x7f0a00de;
		public static final int regist_name=0x7f0a00e0;
		public static final int regist_psd=0x7f0a00df;
		public static final int regist_pay_psd=0x7f0a00e1;
		public static final int regist_code=0x7f0a00e2;
		public static final int regist_get_code=0x7f0a00e3;
		public static final int regist_comit=0x7f0a00e4;
		public static final int iv_return=0x7f0a00e5;
		public static final int btn_search=0x7f0a00e7;
		public static final int xListView_search=0x7f0a00e8;
		public static final int et_search=0x7f0a00e6;
		public static final int xListView_cate=0x7f0a0111;
		public static final int mark=0x7f0a00dc;
		public static final int radiobtn=0x7f0a00dd;
		public static final int sign_score=0x7f0a00e9;
		public static final int sign_change=0x7f0a00eb;
		public static final int sign_jilu=0x7f0a00ec;
		public static final int sign_gonglue=0x7f0a00ed;
		public static final int ll_calendar=0x7f0a00ee;
		public static final int pro_detail_map=0x7f0a00ca;
		public static final int pro_detail_address=0x7f0a00cb;
		public static final int pro_detail_webview=0x7f0a00cc;
		public static final int zixun_detail_webview=0x7f0a0114;
		public static final int seekbar=0x7f0a00c8;
		public static final int inventory_num=0x7f0a00c7;
		public static final int pro_detail_buy=0x7f0a00c5;
		public static final int pro_detail_desc=0x7f0a00c6;
		public static final int pro_detail_price=0x7f0a00c4;
		public static final int pro_detail_price1=0x7f0a00c9;
		public static final int pro_detail_price_yh=0x7f0a00c2;
		public static final int yh=0x7f0a00c1;
		public static final int ll_yh=0x7f0a00c0;
		public static final int yuan=0x7f0a00c3;
		/** 加*/
		public static final int cart_item_add=0x7f0a002c;
		public static final int num=0x7f0a00ff;
		public static final int iv_top=0x7f0a00fb;
		public static final int iv_return_back=0x7f0a0103;
		public static final int tv_title_text=0x7f0a0104;
		public static final int left=0x7f0a0102;
		public static final int right=0x7f0a0105;
		public static final int iv_right=0x7f0a0106;
		public static final int toast=0x7f0a0107;
		public static final int xlistview_footer_content=0x7f0a0108;
		public static final int xlistview_footer_progressbar=0x7f0a0109;
		public static final int xlistview_footer_hint_textview=0x7f0a010a;
		public static final int xlistview_header_content=0x7f0a010b;
		public static final int xlistview_header_text=0x7f0a010c;
		public static final int xlistview_header_hint_textview=0x7f0a010d;
		public static final int xlistview_header_time=0x7f0a010e;
		public static final int xlistview_header_arrow=0x7f0a010f;
		public static final int xlistview_header_progressbar=0x7f0a0110;
		public static final int theme_item_img=0x7f0a00fd;
		public static final int theme_item_title=0x7f0a00fe;
		/** 原价*/
		public static final int theme_item_money_old=0x7f0a0101;
		public static final int theme_item_money=0x7f0a0100;
		public static final int theme_item_desc=0x7f0a0115;
		public static final int zixun_detail_title=0x7f0a0112;
		public static final int zixun_detail_img=0x7f0a0113;
		public static final int zixun_img=0x7f0a0116;
		public static final int zixun_list_text=0x7f0a0117;
		/** 资讯的列表*/
		public static final int zixun_xListView=0x7f0a0118;
    }
    public static final class drawable {
    	public static final int add_addr_bg=0x7f020000;
    	public static final int addr_item_bg=0x7f020001;
    	/** 默认地址*/
    	public static final int addr_nor=0x7f020002;
    	/** 默认地址*/
    	public static final int addr_sel=0x7f020003;
    	public static final int arrow_right=0x7f020004;
    	public static final int bg_item_selected_drawable=0x7f020005;
    	public static final int bottom_tab_bg=0x7f020006;
    	public static final int branch_detail_bg=0x7f020007;
    	public static final int branch_detail_map_icon=0x7f020008;
    	public static final int branch_detail_phone_icon=0x7f020009;
    	public static final int branch_item_bg=0x7f02000a;
    	/** 门店背景*/
    	public static final int branch_topimg=0x7f02000b;
    	public static final int btn_blue=0x7f02000c;
    	public static final int btn_red=0x7f02000d;
    	public static final int cart_add=0x7f02000e;
    	public static final int cart_add_nor=0x7f02000f;
    	public static final int cart_add_sel=0x7f020010;
    	/** 商品列表购物车*/
    	public static final int cart_btn=0x7f020011;
    	/** 商品列表购物车*/
    	public static final int cart_btn_sel=0x7f020012;
    	public static final int cart_buy_btn=0x7f020013;
    	/** 购物车减号*/
    	public static final int cart_cut=0x7f020014;
    	/** 购物车减号*/
    	public static final int cart_cut_nor=0x7f020015;
    	/** 购物车减号*/
    	public static final int cart_cut_sel=0x7f020016;
    	/** 购物车商品 item 图片*/
    	public static final int cart_img=0x7f020017;
    	/** 购物车单品的背景*/
    	public static final int cart_item_bg=0x7f020018;
    	public static final int cart_num_bg=0x7f020019;
    	/** 购物车选择*/
    	public static final int cart_select_btn=0x7f02001a;
    	/** 购物车选择*/
    	public static final int cart_select_nor=0x7f02001b;
    	/** 购物车选择*/
    	public static final int cart_select_sel=0x7f02001c;
    	/** 分类选择中线条*/
    	public static final int cate_line_gray=0x7f02001d;
    	/** 分类选择中线条*/
    	public static final int cate_line_sel=0x7f02001e;
    	public static final int circle_white=0x7f02001f;
    	public static final int confirm_mon_msg_bg=0x7f020020;
    	public static final int confirm_oreder_msg_bg=0x7f020021;
    	public static final int default_img=0x7f020022;
    	public static final int delete_img=0x7f020023;
    	public static final int feedback_bg=0x7f020024;
    	public static final int feedback_con_bg=0x7f020025;
    	public static final int foot_more_new1=0x7f020026;
    	public static final int foot_more_new2=0x7f020027;
    	public static final int foot_more_new3=0x7f020028;
    	/** 首页 viewpager 背景*/
    	public static final int home_img2_bg=0x7f020029;
    	public static final int ic_action_search=0x7f02002a;
    	public static final int ic_launcher=0x7f02002b;
    	public static final int icon_back_normal=0x7f02002c;
    	public static final int icon_back_selecter=0x7f02002d;
    	public static final int icon_en=0x7f02002e;
    	public static final int icon_geo=0x7f02002f;
    	public static final int icon_home=0x7f020030;
    	public static final int icon_site=0x7f020031;
    	public static final int icon_st=0x7f020032;
    	public static final int line_vertical=0x7f020033;
    	public static final int login_accont_icon=0x7f020034;
    	public static final int login_bg=0x7f020035;
    	public static final int login_btn_blue=0x7f020036;
    	public static final int login_btn_green=0x7f020037;
    	public static final int login_code_icon=0x7f020038;
    	public static final int login_psd_icon=0x7f020039;
    	public static final int login_remeber_psd_nor=0x7f02003a;
    	public static final int login_remeber_psd_sel=0x7f02003b;
    	/** 首页1pop 背景*/
    	public static final int main1_pop=0x7f02003c;
    	/** 首页1pop 背景*/
    	public static final int main1_pop_nor=0x7f02003d;
    	/** 首页1pop 背景*/
    	public static final int main1_pop_sel=0x7f02003e;
    	public static final int main1_title_bg=0x7f02003f;
    	public static final int main1_top_bg=0x7f020040;
    	public static final int main1_top_img=0x7f020041;
    	public static final int map_return_btn=0x7f020042;
    	public static final int message_blue=0x7f020043;
    	public static final int message_img=0x7f020044;
    	public static final int message_input_bg=0x7f020045;
    	/** 个人留言背景*/
    	public static final int message_left=0x7f020046;
    	public static final int message_nor=0x7f020047;
    	public static final int message_right=0x7f020048;
    	public static final int message_sel=0x7f020049;
    	public static final int message_tab_bg=0x7f02004a;
    	public static final int message_yellow=0x7f02004b;
    	/** 更多里面关于我们ICON*/
    	public static final int more_icon_about_our=0x7f02004c;
    	public static final int more_icon_feedback=0x7f02004d;
    	public static final int more_icon_push_message=0x7f02004e;
    	/** 更多 item 背景*/
    	public static final int more_item_bg_blue=0x7f02004f;
    	/** 更多 item 背景*/
    	public static final int more_item_bg_red=0x7f020050;
    	public static final int my_arrow_right_white=0x7f020051;
    	/** 我的 item icon*/
    	public static final int my_icon_addr=0x7f020052;
    	/** 我的 item icon*/
    	public static final int my_icon_address=0x7f020053;
    	/** 我的 item icon*/
    	public static final int my_icon_branch=0x7f020054;
    	/** 我的 item icon*/
    	public static final int my_icon_car=0x7f020055;
    	/** 我的 item icon*/
    	public static final int my_icon_order=0x7f020056;
    	/** 我的 item icon*/
    	public static final int my_icon_phone=0x7f020057;
    	/** 我的 item icon*/
    	public static final int my_icon_vip_ka=0x7f020058;
    	/** 我的 item icon*/
    	public static final int my_icon_yh=0x7f020059;
    	public static final int my_order_btn=0x7f02005a;
    	public static final int my_sign_has=0x7f02005b;
    	public static final int my_sign_no=0x7f02005c;
    	public static final int my_top_bg=0x7f02005d;
    	public static final int my_top_tab_bg=0x7f02005e;
    	public static final int my_vip_btn=0x7f02005f;
    	public static final int my_vip_header=0x7f020060;
    	public static final int my_vip_img=0x7f020061;
    	public static final int my_vip_mon_bg=0x7f020062;
    	public static final int next_=0x7f020063;
    	public static final int next_down_=0x7f020064;
    	public static final int next_month=0x7f020065;
    	public static final int next_year=0x7f020066;
    	public static final int page=0x7f020067;
    	public static final int page_now=0x7f020068;
    	public static final int pay_alipy_icon=0x7f020069;
    	public static final int pay_bg=0x7f02006a;
    	public static final int pay_local_icon=0x7f02006b;
    	/** Vip 卡支付*/
    	public static final int pay_vip_icon=0x7f02006c;
    	/** 微信图标*/
    	public static final int pay_weixin_icon=0x7f02006d;
    	/** 我的相册背景*/
    	public static final int photo_bg=0x7f02006e;
    	/** pop 背景*/
    	public static final int popup=0x7f02006f;
    	/** pop 背景*/
    	public static final int popup_down=0x7f020070;
    	/** pop 背景*/
    	public static final int popup_middle=0x7f020071;
    	/** pop 背景*/
    	public static final int popup_side=0x7f020072;
    	public static final int pre_=0x7f020073;
    	public static final int pre_down_=0x7f020074;
    	public static final int prev_month=0x7f020075;
    	public static final int prev_year=0x7f020076;
    	/** 商品分类图片*/
    	public static final int pro_cate_img=0x7f020077;
    	public static final int pro_cate_line_left=0x7f020078;
    	public static final int pro_cate_line_right=0x7f020079;
    	/** rb 的背景*/
    	public static final int rb_selector=0x7f02007a;
    	public static final int regist_bg=0x7f02007b;
    	public static final int regist_btn_red=0x7f02007c;
    	public static final int remeber_psd=0x7f02007d;
    	public static final int search_bar_bg=0x7f02007e;
    	public static final int search_icon=0x7f02007f;
    	public static final int seekbar_define_color_style=0x7f020080;
    	public static final int selectable_item_background_general=0x7f020081;
    	public static final int selector_return_back=0x7f020082;
    	public static final int sign_gong=0x7f020083;
    	public static final int sign_jifen=0x7f020084;
    	public static final int sign_jilu=0x7f020085;
    	public static final int sign_sign=0x7f020086;
    	public static final int sign_signed=0x7f020087;
    	public static final int tab_divider=0x7f020088;
    	public static final int tab_five_img=0x7f020089;
    	public static final int tab_five_nor=0x7f02008a;
    	public static final int tab_five_sel=0x7f02008b;
    	public static final int tab_four_img=0x7f02008c;
    	public static final int tab_four_nor=0x7f02008d;
    	public static final int tab_four_sel=0x7f02008e;
    	public static final int tab_one_img=0x7f02008f;
    	public static final int tab_one_nor=0x7f020090;
    	public static final int tab_one_sel=0x7f020091;
    	public static final int tab_three_img=0x7f020092;
    	public static final int tab_three_more_bg=0x7f020093;
    	public static final int tab_three_nor=0x7f020094;
    	public static final int tab_three_sel=0x7f020095;
    	public static final int tab_two_img=0x7f020096;
    	public static final int tab_two_nor=0x7f020097;
    	public static final int tab_two_sel=0x7f020098;
    	public static final int theme_icon=0x7f020099;
    	public static final int title_bar_bg=0x7f02009a;
    	public static final int toast_frame=0x7f02009b;
    	/** 签到*/
    	public static final int typeb_calendar_today=0x7f02009c;
    	/** 开篇引导页*/
    	public static final int welcome=0x7f02009d;
    	public static final int white_box=0x7f02009e;
    	public static final int xlistview_arrow=0x7f02009f;
    	public static final int xuxian=0x7f0200a0;
    	/** 优惠背景*/
    	public static final int yh_bg=0x7f0200a1;
    	/** 优惠图标*/
    	public static final int yh_img=0x7f0200a2;
    	public static final int yh_jian_icon=0x7f0200a3;
    	public static final int zixun_detail_text_bg=0x7f0200a4;
    	public static final int zixun_img=0x7f0200a5;

    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
		public static final int home4_item_desc_size=0x7f080002;
		public static final int home4_item_height=0x7f080003;
		public static final int home4_item_title_size=0x7f080004;
		/** 首页item间的距离*/
		public static final int home_item_margin=0x7f080005;
		public static final int home_text_padding=0x7f080006;
		/** 首页item文字*/
		public static final int home_text_size=0x7f080007;
		/** 主页2item描述文字*/
		public static final int main2_desc_size=0x7f080008;
		/** 主页2item标题文字*/
		public static final int main2_title_size=0x7f080009;
		/** 主页4图片的大小*/
		public static final int main4_item_img_width=0x7f08000a;
		/** 主页5item描述文字大小*/
		public static final int main5_main_desc_size=0x7f08000b;
		/** 主页5item图片的大小*/
		public static final int main5_main_img_height=0x7f08000c;
		/** 主页5item图片的大小*/
		public static final int main5_main_img_width=0x7f08000d;
		/** 主页5item标题文字大小*/
		public static final int main5_main_title_size=0x7f08000e;
		public static final int my_item_height=0x7f08000f;
		public static final int my_item_text_size=0x7f080010;
		/** 大块的Pading*/
		public static final int padding_large=0x7f080011;
		/** 中块的Pading*/
		public static final int padding_medium=0x7f080012;
		/** 小块的Pading*/
		public static final int padding_small=0x7f080013;
		/** 标题栏高度*/
		public static final int title_bar_height=0x7f080014;
		/** 标题栏左侧返回ImageView宽度*/
		public static final int title_bar_return_img_width=0x7f080015;
		/** 标题栏文字大小*/
		public static final int title_text_size=0x7f080016;

    }
    public static final class color {
        public static final int black_color=0x7f070000;
        public static final int gray=0x7f070001;
        /** 首页主页5，main5的自定义布局*/
        public static final int main5_mian_desc_color=0x7f070002;
        /** 首页主页5，main5的自定义布局*/
        public static final int main5_mian_title_color=0x7f070003;
        public static final int tab_text_color_nor=0x7f070004;
        public static final int tab_text_color_sel=0x7f070005;
        public static final int title_bar_bg_color=0x7f070006;
        public static final int title_gray_color=0x7f070007;
        public static final int transparent=0x7f070008;
        public static final int white_color=0x7f070009;
        public static final int message_text_color=0x7f07000a;
        public static final int tab_text_color=0x7f07000b;

    }
    public static final class attr {
    }
    public static final class anim {
		/** loading的动画
 自定义*/
        public static final int progress_loading=0x7f050000;
        public static final int slide_bottom_in=0x7f050001;
        public static final int slide_bottom_out=0x7f050002;
        public static final int slide_left_in=0x7f050003;
        public static final int slide_left_out=0x7f050004;
        public static final int slide_null=0x7f050005;
        public static final int slide_right_in=0x7f050006;
        public static final int slide_right_out=0x7f050007;
        public static final int slide_top_out=0x7f050008;

    }
}
