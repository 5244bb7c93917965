package com.jalmerel.shoespedometer_tebuxin;

/**
 * R是一个包含各类资源的ID定义的类.
 */
public final class R {




	public static final class string {
		public static final int Active_Time=0x7f070000;
		public static final int Add_a_button_was_clicked=0x7f070001;
		public static final int Add_a_friend=0x7f070002;
		public static final int Add_group_members_fail=0x7f070003;
		public static final int Agree_with_failure=0x7f070004;
		public static final int Agreed_to_your_group_chat_application=0x7f070005;
		public static final int Alarm_set_for_exercise=0x7f070006;
		public static final int Alarm_set_for_sitting=0x7f070007;
		public static final int Amount_of_exercise=0x7f070008;
		public static final int Application_and_notify=0x7f070009;
		public static final int Apply_to_the_group_of=0x7f07000a;
		public static final int Are_agree_with=0x7f07000b;
		public static final int Are_connected_to_each_other=0x7f07000c;
		public static final int Are_logged_out=0x7f07000d;
		public static final int Are_moving_to_blacklist=0x7f07000e;
		public static final int Are_removed=0x7f07000f;
		public static final int Auth_login=0x7f070010;
		public static final int Being_statistics=0x7f070011;
		public static final int Cal=0x7f070012;
		public static final int Cant_chat_with_yourself=0x7f070013;
		public static final int Change_the_group_name=0x7f070014;
		public static final int Click_below_synchronous=0x7f070015;
		public static final int Coin_store=0x7f070016;
		public static final int Confirm_password=0x7f070017;
		public static final int Confirm_password_cannot_be_empty=0x7f070018;
		public static final int Connection_failure=0x7f070019;
		public static final int Contacts=0x7f07001a;
		public static final int Current_Ranking=0x7f07001b;
		public static final int Current_shoes=0x7f07001c;
		public static final int Current_version=0x7f07001d;
		public static final int DS=0x7f07001e;
		public static final int DS_first=0x7f07001f;
		public static final int Daily=0x7f070020;
		public static final int Delete_failed=0x7f070021;
		public static final int Delete_the_contact=0x7f070022;
		public static final int Did_not_download=0x7f070023;
		public static final int Dissolve_group_chat_tofail=0x7f070024;
		public static final int Download_the_pictures=0x7f070025;
		public static final int Download_the_pictures_new=0x7f070026;
		public static final int Empty_the_chat_record=0x7f070027;
		public static final int Enter=0x7f070028;
		public static final int Exit_the_group_chat=0x7f070029;
		public static final int Exit_the_group_chat_failure=0x7f07002a;
		public static final int Failed_to_create_groups=0x7f07002b;
		public static final int Failed_to_download_file=0x7f07002c;
		public static final int Failed_to_get_group_chat_information=0x7f07002d;
		public static final int Failed_to_join_the_group_chat=0x7f07002e;
		public static final int Feedback=0x7f07002f;
		public static final int File_does_not_exist=0x7f070030;
		public static final int Firmware_Upgrade=0x7f070031;
		public static final int Forget_password=0x7f070032;
		public static final int GPS_signle_weak=0x7f070033;
		public static final int Game=0x7f070034;
		public static final int Goal=0x7f070035;
		public static final int Group=0x7f070036;
		public static final int Group_chat=0x7f070037;
		public static final int Group_chat_information=0x7f070038;
		public static final int Group_chat_profile=0x7f070039;
		public static final int Group_name_cannot_be_empty=0x7f07003a;
		public static final int Group_of_Lord=0x7f07003b;
		public static final int Hands_free=0x7f07003c;
		public static final int Has_agreed_to=0x7f07003d;
		public static final int Has_agreed_to_your_friend_request=0x7f07003e;
		public static final int Has_been_cancelled=0x7f07003f;
		public static final int Has_refused_to=0x7f070040;
		public static final int Have_downloaded=0x7f070041;
		public static final int Height=0x7f070042;
		public static final int Height_cm=0x7f070043;
		public static final int HotGroup=0x7f070044;
		public static final int I_am=0x7f070045;
		public static final int Iam=0x7f070046;
		public static final int In_the_call=0x7f070047;
		public static final int Information=0x7f070048;
		public static final int Instructions=0x7f070049;
		public static final int Instuctions=0x7f07004a;
		public static final int Intensity_adapter=0x7f07004b;
		public static final int Intensity_adapter_b=0x7f0703ff;
		public static final int Intensity_little_big=0x7f07004c;
		public static final int Intensity_little_small=0x7f07004d;
		public static final int Intensity_little_small_b=0x7f070400;
		public static final int Intensity_too_big=0x7f07004e;
		public static final int Intensity_too_big_b=0x7f070401;
		public static final int Intensity_too_small=0x7f07004f;
		public static final int Into_the_blacklist=0x7f070050;
		public static final int Introduction=0x7f070051;
		public static final int Invalid=0x7f070052;
		public static final int Invite_you_to_join_a_group_chat=0x7f070053;
		public static final int Is_download_voice_click_later=0x7f070054;
		public static final int Is_landing=0x7f070055;
		public static final int Is_moved_into_blacklist=0x7f070056;
		public static final int Is_not_yet_connected_to_the_server=0x7f070057;
		public static final int Is_sending_a_request=0x7f070058;
		public static final int Is_the_registered=0x7f070059;
		public static final int Is_to_create_a_group_chat=0x7f07005a;
		public static final int Is_unblock=0x7f07005b;
		public static final int Join_the_group_chat=0x7f07005c;
		public static final int Kal_per_day=0x7f07005d;
		public static final int Kcal=0x7f07005e;
		public static final int Km=0x7f07005f;
		public static final int Km_per_day=0x7f070060;
		public static final int Last_flush_time=0x7f070061;
		public static final int Less_than_chat_server_connection=0x7f070062;
		public static final int Liked=0x7f070063;
		public static final int Liked_failure=0x7f070064;
		public static final int Locating=0x7f070065;
		public static final int LogOut=0x7f070066;
		public static final int Log_Upload_failed=0x7f070067;
		public static final int Log_out=0x7f070068;
		public static final int Log_uploaded_successfully=0x7f070069;
		public static final int Logging_Out_success=0x7f07006a;
		public static final int Logging_out=0x7f07006b;
		public static final int Logging_out_failure=0x7f07006c;
		public static final int Login_failed=0x7f07006d;
		public static final int Logoff_notification=0x7f07006e;
		public static final int Making_sure_your_location=0x7f07006f;
		public static final int Message=0x7f070070;
		public static final int Mobile=0x7f070071;
		public static final int Modify_the_group_name_successful=0x7f070072;
		public static final int Monthly=0x7f070073;
		public static final int Move_into_blacklist_failure=0x7f070074;
		public static final int Move_into_blacklist_success=0x7f070075;
		public static final int Move_into_the_blacklist_new=0x7f070076;
		public static final int MyAccount=0x7f070077;
		public static final int MyProfile=0x7f070078;
		public static final int MyShoes=0x7f070079;
		public static final int My_QR_Code=0x7f07007a;
		public static final int My_QR_code=0x7f07007b;
		public static final int My_group=0x7f07007c;
		public static final int My_id=0x7f07007d;
		public static final int Myprofile=0x7f07007e;
		public static final int Name_Card=0x7f07007f;
		public static final int Network_anomaly=0x7f070080;
		public static final int Network_error=0x7f070081;
		public static final int Not_Set=0x7f070082;
		public static final int Open_group_chat=0x7f070083;
		public static final int Open_group_members_invited=0x7f070084;
		public static final int Open_the_equipment_failure=0x7f070085;
		public static final int Parkour=0x7f070086;
		public static final int Password=0x7f070087;
		public static final int Password_cannot_be_empty=0x7f070088;
		public static final int PlanTable=0x7f070089;
		public static final int Please_enter_a_username=0x7f07008a;
		public static final int Rank=0x7f07008b;
		public static final int Record=0x7f07008c;
		public static final int Recording_without_permission=0x7f07008d;
		public static final int Refused=0x7f07008e;
		public static final int Registered_successfully=0x7f07008f;
		public static final int Registration_failed=0x7f070090;
		public static final int Reminder=0x7f070091;
		public static final int Remove_binding_failure=0x7f070092;
		public static final int Remove_binding_success=0x7f070093;
		public static final int Remove_the_notification=0x7f070094;
		public static final int Removed_from_the_failure=0x7f070095;
		public static final int Request_add_buddy_failure=0x7f070096;
		public static final int Request_to_add_you_as_a_friend=0x7f070097;
		public static final int Request_to_join=0x7f070098;
		public static final int ResetPassword=0x7f070099;
		public static final int RomeRed=0x7f07009a;
		public static final int SYNC=0x7f07009b;
		public static final int SYNC_for_every_night=0x7f07009c;
		public static final int Save=0x7f07009d;
		public static final int Select_the_contact=0x7f07009e;
		public static final int Send_the_following_pictures=0x7f07009f;
		public static final int Send_voice_need_sdcard_support=0x7f0700a0;
		public static final int Settings=0x7f0700a1;
		public static final int Shielding_of_the_message=0x7f0700a2;
		public static final int Steamed_buns=0x7f0700a3;
		public static final int Step_length=0x7f0700a4;
		public static final int Strenuous_exercise_remind=0x7f0700a5;
		public static final int Submit=0x7f0700a6;
		public static final int System_message=0x7f0700a7;
		public static final int Terms_and_Privacy=0x7f0700a8;
		public static final int The_delete_button_is_clicked=0x7f0700a9;
		public static final int The_dissolution_of_chatting=0x7f0700aa;
		public static final int The_dissolution_of_chatting_new=0x7f0700ab;
		public static final int The_file_is_not_greater_than_10_m=0x7f0700ac;
		public static final int The_new_group_chat=0x7f0700ad;
		public static final int The_other_is_hang_up=0x7f0700ae;
		public static final int The_other_is_not_online=0x7f0700af;
		public static final int The_other_is_on_the_phone=0x7f0700b0;
		public static final int The_other_is_on_the_phone_please=0x7f0700b1;
		public static final int The_other_party_did_not_answer=0x7f0700b2;
		public static final int The_other_party_did_not_answer_new=0x7f0700b3;
		public static final int The_other_party_has_refused_to=0x7f0700b4;
		public static final int The_other_party_is_not_online=0x7f0700b5;
		public static final int The_other_party_refused_to_accept=0x7f0700b6;
		public static final int The_recording_time_is_too_short=0x7f0700b7;
		public static final int The_video_to_start=0x7f0700b8;
		public static final int This_user_is_already_your_friend=0x7f0700b9;
		public static final int Tips=0x7f0700ba;
		public static final int To_join_the_chat=0x7f0700bb;
		public static final int Total_consume_kCal=0x7f0700bc;
		public static final int Total_distance_km=0x7f0700bd;
		public static final int Total_steps=0x7f0700be;
		public static final int Total_steps_per_ten_thousand=0x7f0700bf;
		public static final int Treadmill=0x7f0700c0;
		public static final int Treadmill_model=0x7f0700c1;
		public static final int Two_input_password=0x7f0700c2;
		public static final int UMENG_APPKEY=0x7f0700c3;
		public static final int UMENG_CHANNEL=0x7f0700c4;
		public static final int Upload_the_log=0x7f0700c5;
		public static final int User_already_exists=0x7f0700c6;
		public static final int User_name_cannot_be_empty=0x7f0700c7;
		public static final int Version_number_is_wrong=0x7f0700c8;
		public static final int Video_footage=0x7f0700c9;
		public static final int View_step_length=0x7f0700ca;
		public static final int Vision=0x7f0700cb;
		public static final int Wear_rate=0x7f0700cc;
		public static final int Wechat=0x7f0700cd;
		public static final int Wechat_has_register=0x7f0700ce;
		public static final int Weekly=0x7f0700cf;
		public static final int Weight=0x7f0700d0;
		public static final int Weight_Kg=0x7f0700d1;
		public static final int Whether_the_public=0x7f0700d2;
		public static final int Whether_to_empty_all_chats=0x7f0700d3;
		public static final int Whether_to_send=0x7f0700d4;
		public static final int Year_of_birth=0x7f0700d5;
		public static final int Your_valuable_advice=0x7f0700d6;
		public static final int about_phone_compatibility=0x7f070402;
		public static final int about_tebuxin=0x7f070403;
		public static final int achievement=0x7f0700d7;
		public static final int action_settings=0x7f0700d8;
		public static final int activity=0x7f0700d9;
		public static final int addShoes=0x7f0700da;
		public static final int addTask=0x7f0700db;
		public static final int add_failed=0x7f0700dc;
		public static final int add_failure=0x7f0700dd;
		public static final int add_friend=0x7f0700de;
		public static final int add_friends_failure=0x7f0700df;
		public static final int add_friends_success=0x7f0700e0;
		public static final int add_introduce_showing=0x7f0700e1;
		public static final int add_qun_failure=0x7f0700e2;
		public static final int add_success=0x7f0700e3;
		public static final int add_successful=0x7f0700e4;
		public static final int address_book=0x7f0700e5;
		public static final int advert_0_30=0x7f0700e6;
		public static final int advert_100=0x7f0700e7;
		public static final int advert_31_60=0x7f0700e8;
		public static final int advert_61_90=0x7f0700e9;
		public static final int advert_91_99=0x7f0700ea;
		public static final int age=0x7f0700eb;
		public static final int agree=0x7f0700ec;
		public static final int alignment=0x7f0700ed;
		public static final int answer=0x7f0700ee;
		public static final int app_name=0x7f0700ef;
		public static final int app_version=0x7f0700f0;
		public static final int apple=0x7f0700f1;
		public static final int are_empty_group_of_news=0x7f0700f2;
		public static final int attach_file=0x7f0700f3;
		public static final int attach_location=0x7f0700f4;
		public static final int attach_picture=0x7f0700f5;
		public static final int attach_smile=0x7f0700f6;
		public static final int attach_take_pic=0x7f0700f7;
		public static final int attach_video_call=0x7f0700f8;
		public static final int attach_voice_call=0x7f0700f9;
		public static final int authcode_input_tips=0x7f0700fa;
		public static final int authcode_sendgain=0x7f0700fb;
		public static final int authcode_sendgain_format=0x7f0700fc;
		public static final int authcode_sendto=0x7f0700fd;
		public static final int authcodetips=0x7f0700fe;
		public static final int averagerKcal=0x7f0700ff;
		public static final int back=0x7f070100;
		public static final int baidumap_key=0x7f070101;
		public static final int baidutieba=0x7f070102;
		public static final int baidutieba_client_inavailable=0x7f070103;
		
		
		
	}

	public static final class style {
		public static final int activityTheme=0x7f080000;
		
		
		public static final int AppBaseTheme=0x7f080001;
		public static final int BtgAlertDialog=0x7f080002;
		public static final int Animation_Popup=0x7f080003;
		public static final int AppTheme=0x7f080004;
		public static final int GPSDialog=0x7f080005;
		public static final int MyDialogStyle=0x7f080006;
		public static final int NPWidget=0x7f080007;
		public static final int NPWidget_Holo_Light_NumberPicker=0x7f080008;
		public static final int NPWidget_Holo_NumberPicker=0x7f080009;
		public static final int NPWidget_NumberPicker=0x7f08000a;
		public static final int SampleTheme_NoTitleBar=0x7f08000b;
		public static final int Theme_InCallScreen=0x7f08000c;
		public static final int Theme_PopupMenu=0x7f08000d;
		public static final int TranslucentAppTheme=0x7f08000e;
		public static final int bodyFontTheme=0x7f08000f;
		public static final int bodyFontTheme_s=0x7f080010;
		public static final int btg_global_text_btn_negative=0x7f080011;
		public static final int btg_global_text_btn_positive=0x7f080012;
		public static final int btg_global_text_content=0x7f080013;
		public static final int btg_global_text_gray=0x7f080014;
		public static final int btg_progress_dialog=0x7f080015;
		public static final int btg_tag_priority_text_light_content=0x7f080016;
		public static final int chat_content_date_style=0x7f080017;
		public static final int chat_text_date_style=0x7f080018;
		public static final int chat_text_name_style=0x7f080019;
		public static final int detailDialog=0x7f08001a;
		public static final int dialog=0x7f08001b;
		public static final int dialog_version=0x7f08001c;
		public static final int healthHintDialog=0x7f08001d;
		public static final int healthHintDialog_b=0x7f08001e;
		public static final int iwdialogStyle = 0x7f08001f;
		public static final int layout_common_title=0x7f080020;
		public static final int loadingDialog=0x7f080021;
		public static final int loadingDialogStyle=0x7f080022;
		public static final int match_parentTheme=0x7f080023;
		public static final int me_setting_dilog=0x7f080024;
		public static final int message_dialog = 0x7f080025;
		public static final int my_dialog=0x7f080026;
		public static final int my_edittext_style=0x7f080027;
		public static final int planWeekProgressDialog=0x7f080028;
		public static final int pop_share_style=0x7f080029;
		public static final int run5_text_apart=0x7f08002a;
		public static final int titleAssistantFontTheme=0x7f08002b;
		public static final int titleFontTheme=0x7f08002c;
		public static final int top_menu_container=0x7f08002d;
		public static final int top_menu_item_name=0x7f08002e;
		public static final int wcTheme=0x7f08002f;
		public static final int wrap_contentTheme=0x7f080030;
	}

	public static final class styleable {
		public static final int[] custom_textView_item= { 0x7f01004d,
			0x7f01004e,
			0x7f01004f };
		public static final int custom_textView_item_item_tvDay = 0;
		public static final int custom_textView_item_item_tvContent = 1;
		public static final int custom_textView_item_item_tvWeek = 2;
			
		
		public static final int[] ArcProgressView = { 
				0x7f010004, 
				0x7f010005, 
				0x7f010006, 
				0x7f010007,
				0x7f010008 
			};
		public static final int ArcProgressView_rotationDegrees = 0;
		public static final int ArcProgressView_arcColor = 1;
		public static final int ArcProgressView_targetVal = 2;
		public static final int ArcProgressView_curVal = 3;
		public static final int ArcProgressView_unitText = 4;

		public static final int[] BtgRippleView = { 
			0x7f01000a,
			0x7f01000b };
		public static final int BtgRippleView_btg_rv_background = 0;
		public static final int BtgRippleView_btg_rv_foreground = 1;

		public static final int[] SlideToUnlockView = {
			0x7f010049,
			0x7f01004a,
			0x7f01004b };
		public static final int SlideToUnlockView_text = 0;
		public static final int SlideToUnlockView_thumb = 1;
		public static final int SlideToUnlockView_track = 2;

		public static final int[] BtgHorizontalListView = { 
			android.R.attr.fadingEdgeLength,
			android.R.attr.divider,
			android.R.attr.requiresFadingEdge,
			0x7f010009 };
		public static final int BtgHorizontalListView_android_fadingEdgeLength = 0;
		public static final int BtgHorizontalListView_android_divider = 1;
		public static final int BtgHorizontalListView_android_requiresFadingEdge = 2;
		public static final int BtgHorizontalListView_btg_dividerWidth = 3;
		
		  	public static final int[] CircleImageView = { 
			  	0x7f010013,  
				0x7f010014, 
				0x7f010015,
				0x7f010016 };
			public static final int CircleImageView_civ_border_width = 0;
			public static final int CircleImageView_civ_border_color = 1;
			public static final int CircleImageView_civ_border_overlay = 2;
			public static final int CircleImageView_civ_fill_color = 3;
			
			public static final int [] CircleProgressBar={
				0x7f010017,
				0x7f010018,
				0x7f010019,
				0x7f01001a,
				0x7f01001b,
				0x7f01001c,
				0x7f01001d,
				0x7f01001e};
			public static final int CircleProgressBar_roundColor=0;
			public static final int CircleProgressBar_roundProgressColor=1;
			public static final int CircleProgressBar_roundWidth=2;
			public static final int CircleProgressBar_textColor=3;
			public static final int CircleProgressBar_textSize=4;
			public static final int CircleProgressBar_max=5;
			public static final int CircleProgressBar_textIsDisplayable=6;
			public static final int CircleProgressBar_style=7;
			
			//圆角图片
			public static final int[] RoundedImageView={
					android.R.attr.scaleType,
					0x7f010044,
					0x7f010045,
					0x7f010046,
					0x7f010047,
					0x7f010048
			};
			public static final int RoundedImageView_android_scaleType=0;
			public static final int RoundedImageView_corner_radius=1;
			public static final int RoundedImageView_border_width=2;
			public static final int RoundedImageView_border_color=3;
			public static final int RoundedImageView_round_background=4;
			public static final int RoundedImageView_is_oval=5;
			
			
			public static final int[] ViewFlow={
					0x7f01004c};
			
			public static final int ViewFlow_sidebuffer=0;
			
		public static final int[] CircleFlowIndicator={
			0x7f01000c,
			0x7f01000d,
			0x7f01000e,
			0x7f01000f,
			0x7f010010,
			0x7f010011,
			0x7f010012,
		};
		
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_radius_1 = 2;
		public static final int CircleFlowIndicator_centered_1 = 3;
		public static final int CircleFlowIndicator_fadeOut_1 = 4;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_activeType = 6;
		
		public static final int[] CustomImageView={
			0x7f010000,
			0x7f010002,
			0x7f010003
		};
		
		public static final int CustomImageView_borderRadius=0;
		public static final int CustomImageView_src=1;
		public static final int CustomImageView_type=2;
		

		public static final int[] PullToRefresh={
			0x7f01002d,
			0x7f01002e,
			0x7f01002f,
			0x7f010030,
			0x7f010031,
			0x7f010032,
			0x7f010033,
			0x7f010034,
			0x7f010035,
			0x7f010036,
			0x7f010037,
			0x7f010038,
			0x7f010039,
			0x7f01003a,
			0x7f01003b,
			0x7f01003c,
			0x7f01003d,
			0x7f01003e,
			0x7f01003f	
		};
		
		public static final int PullToRefresh_ptrRefreshableViewBackground=0;
		public static final int PullToRefresh_ptrHeaderBackground=1;
		public static final int PullToRefresh_ptrHeaderTextColor=2;
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		public static final int PullToRefresh_ptrMode=4;
		public static final int PullToRefresh_ptrShowIndicator=5;
		public static final int PullToRefresh_ptrDrawable=6;
		public static final int PullToRefresh_ptrDrawableStart=7;
		public static final int PullToRefresh_ptrDrawableEnd=8;
		public static final int PullToRefresh_ptrOverScroll=9;
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
		public static final int PullToRefresh_ptrAnimationStyle=12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		public static final int PullToRefresh_ptrDrawableTop=17;
		public static final int PullToRefresh_ptrDrawableBottom=18;
		
		public static final int[] RecyclerView = {
		    android.R.attr.orientation, 0x7f010040, 0x7f010041, 0x7f010042,
		    0x7f010043,
		};
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_stackFromEnd = 4;
		
		public static final int[] MeItemLayout = {
			0x7f01001f,
			0x7f010020,
			0x7f010021,
			0x7f010022
		};
		public static final int MeItemLayout_left_image=0;
		public static final int MeItemLayout_me_text=1;
		public static final int MeItemLayout_is_show_sign=2;
		public static final int MeItemLayout_sign_num=3;
		
	public static final int[] NumberPicker =
	{
		0x7f010023,
		0x7f010024,
		0x7f010025,
		0x7f010026,
		0x7f010027,
		0x7f010028,
		0x7f010029,
		0x7f01002a,
		0x7f01002b,
		0x7f01002c
	};
	public static final int NumberPicker_solidColor=0;
	public static final int NumberPicker_selectionDivider=1;
	public static final int NumberPicker_selectionDividerHeight=2;
	public static final int NumberPicker_selectionDividersDistance=3;
	public static final int NumberPicker_internalMinHeight=4;
	public static final int NumberPicker_internalMaxHeight=5;
	public static final int NumberPicker_internalMinWidth=6;
	public static final int NumberPicker_internalMaxWidth=7;
	public static final int NumberPicker_internalLayout=8;
	public static final int NumberPicker_virtualButtonPressedDrawable=9;
	}
}
