package com.obtato.utils;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] BarcodeScannerView = {0x7f0200e1};
        public static final int BarcodeScannerView_shouldScaleToFill = 0;

        private styleable() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0d0005;
        public static final int AppTheme = 0x7f0d0006;
        public static final int NoTitleDialog = 0x7f0d00a4;

        private style() {
        }
    }

    public static final class string {
        public static final int BindingScene_Email_BindByPassword_Action = 0x7f0c0000;
        public static final int BindingScene_Email_BindByPassword_Label = 0x7f0c0001;
        public static final int BindingScene_Email_BindByPassword_Placeholder = 0x7f0c0002;
        public static final int BindingScene_Email_EnterEmail_Action = 0x7f0c0003;
        public static final int BindingScene_Email_EnterEmail_Label = 0x7f0c0004;
        public static final int BindingScene_Email_NewBind_Action = 0x7f0c0005;
        public static final int BindingScene_Email_NewBind_Password_Placeholder = 0x7f0c0006;
        public static final int BindingScene_Email_NewBind_Password_Placeholder_Confirm = 0x7f0c0007;
        public static final int BindingScene_Email_NewBind_Password_Rule = 0x7f0c0008;
        public static final int BindingScene_Email_NewBind_VerificationCode_Action = 0x7f0c0009;
        public static final int BindingScene_Email_NewBind_VerificationCode_Label = 0x7f0c000a;
        public static final int BindingScene_Email_NewBind_VerificationCode_Placeholder = 0x7f0c000b;
        public static final int BindingScene_Email_Prompt_AlreadyBind = 0x7f0c000c;
        public static final int BindingScene_Email_Prompt_DayLimit = 0x7f0c000d;
        public static final int BindingScene_Email_Prompt_EmailInvalid = 0x7f0c000e;
        public static final int BindingScene_Email_Prompt_EnterEmail = 0x7f0c000f;
        public static final int BindingScene_Email_Prompt_IGGIDLimit = 0x7f0c0010;
        public static final int BindingScene_Email_Prompt_IPLimit = 0x7f0c0011;
        public static final int BindingScene_Email_Prompt_PasswordDifferent = 0x7f0c0012;
        public static final int BindingScene_Email_Prompt_PasswordIncorrect = 0x7f0c0013;
        public static final int BindingScene_Email_Prompt_Success = 0x7f0c0014;
        public static final int BindingScene_Email_Prompt_VerificationCodeError = 0x7f0c0015;
        public static final int BindingScene_Email_Title_Label = 0x7f0c0016;
        public static final int BindingScene_IGGAccount_Prompt_AlreadyBind = 0x7f0c0017;
        public static final int BindingScene_PhoneNumber_Bind_Action = 0x7f0c0018;
        public static final int BindingScene_PhoneNumber_Bind_Action_Resend = 0x7f0c0019;
        public static final int BindingScene_PhoneNumber_Bind_Action_Resend_Timer = 0x7f0c001a;
        public static final int BindingScene_PhoneNumber_Bind_Label = 0x7f0c001b;
        public static final int BindingScene_PhoneNumber_Bind_Placeholder = 0x7f0c001c;
        public static final int BindingScene_PhoneNumber_EnterPhone_Action = 0x7f0c001d;
        public static final int BindingScene_PhoneNumber_EnterPhone_Label = 0x7f0c001e;
        public static final int BindingScene_PhoneNumber_EnterPhone_Placeholder = 0x7f0c001f;
        public static final int BindingScene_PhoneNumber_Prompt_AlreadyBind = 0x7f0c0020;
        public static final int BindingScene_PhoneNumber_Prompt_DayLimit = 0x7f0c0021;
        public static final int BindingScene_PhoneNumber_Prompt_DeviceLimit = 0x7f0c0022;
        public static final int BindingScene_PhoneNumber_Prompt_IGGIDLimit = 0x7f0c0023;
        public static final int BindingScene_PhoneNumber_Prompt_IPLimit = 0x7f0c0024;
        public static final int BindingScene_PhoneNumber_Prompt_PhoneInvalid = 0x7f0c0025;
        public static final int BindingScene_PhoneNumber_Prompt_SendFailed = 0x7f0c0026;
        public static final int BindingScene_PhoneNumber_Prompt_Success = 0x7f0c0027;
        public static final int BindingScene_PhoneNumber_Prompt_VerificationCodeError = 0x7f0c0028;
        public static final int BindingScene_PhoneNumber_Title_Label = 0x7f0c0029;
        public static final int BindingScene_ThirdPartyAccount_Prompt_AlreadyBind = 0x7f0c002a;
        public static final int BindingScene_ThirdPartyAccount_Prompt_Success = 0x7f0c002b;
        public static final int Common_Prompt_Action_Cancel = 0x7f0c002c;
        public static final int Common_Prompt_Action_Confirm = 0x7f0c002d;
        public static final int Common_Prompt_Failed = 0x7f0c002e;
        public static final int Common_Prompt_Title = 0x7f0c002f;
        public static final int LoginScene_Email_CreateLogin_Action = 0x7f0c0030;
        public static final int LoginScene_Email_CreateLogin_Label = 0x7f0c0031;
        public static final int LoginScene_Email_CreateLogin_SetPassword_Placeholder = 0x7f0c0032;
        public static final int LoginScene_Email_CreateLogin_SetPassword_Placeholder_Confirm = 0x7f0c0033;
        public static final int LoginScene_Email_CreateLogin_SetPassword_Rule = 0x7f0c0034;
        public static final int LoginScene_Email_CreateLogin_VerificationCode_Action = 0x7f0c0035;
        public static final int LoginScene_Email_CreateLogin_VerificationCode_Placeholder = 0x7f0c0036;
        public static final int LoginScene_Email_CreateLogin_VerificationCode_Second_Action = 0x7f0c0037;
        public static final int LoginScene_Email_EnterEmail_Action = 0x7f0c0038;
        public static final int LoginScene_Email_EnterEmail_Label = 0x7f0c0039;
        public static final int LoginScene_Email_EnterEmail_Placeholder = 0x7f0c003a;
        public static final int LoginScene_Email_Forgotten_Password = 0x7f0c003b;
        public static final int LoginScene_Email_NewLogin_Action = 0x7f0c003c;
        public static final int LoginScene_Email_NewLogin_Label = 0x7f0c003d;
        public static final int LoginScene_Email_NewLogin_Placeholder = 0x7f0c003e;
        public static final int LoginScene_Email_PasswordLogin_Action = 0x7f0c003f;
        public static final int LoginScene_Email_PasswordLogin_Label = 0x7f0c0040;
        public static final int LoginScene_Email_PasswordLogin_Placeholder = 0x7f0c0041;
        public static final int LoginScene_Email_Prompt_AlreadyLogin = 0x7f0c0042;
        public static final int LoginScene_Email_Prompt_DayLimit = 0x7f0c0043;
        public static final int LoginScene_Email_Prompt_EmailInvalid = 0x7f0c0044;
        public static final int LoginScene_Email_Prompt_IPLimit = 0x7f0c0045;
        public static final int LoginScene_Email_Prompt_NewLogin = 0x7f0c0046;
        public static final int LoginScene_Email_Prompt_PasswordDifferent = 0x7f0c0047;
        public static final int LoginScene_Email_Prompt_PasswordIncorrect = 0x7f0c0048;
        public static final int LoginScene_Email_Prompt_VerificationCodeError = 0x7f0c0049;
        public static final int LoginScene_Email_Title = 0x7f0c004a;
        public static final int LoginScene_Guest_Prompt_LoginConfirm = 0x7f0c004b;
        public static final int LoginScene_Guest_Prompt_NewCreate = 0x7f0c004c;
        public static final int LoginScene_IGGAccount_Prompt_NewCreate = 0x7f0c004d;
        public static final int LoginScene_IGGAccount_Title = 0x7f0c004e;
        public static final int LoginScene_PhoneNumber_Bind_Label = 0x7f0c004f;
        public static final int LoginScene_PhoneNumber_EnterPhone_Action = 0x7f0c0050;
        public static final int LoginScene_PhoneNumber_EnterPhone_Label = 0x7f0c0051;
        public static final int LoginScene_PhoneNumber_EnterPhone_Placeholder = 0x7f0c0052;
        public static final int LoginScene_PhoneNumber_EnterPhone_Prompt = 0x7f0c0053;
        public static final int LoginScene_PhoneNumber_Login_Action = 0x7f0c0054;
        public static final int LoginScene_PhoneNumber_Login_Action_Resend = 0x7f0c0055;
        public static final int LoginScene_PhoneNumber_Login_Action_Resend_Time = 0x7f0c0056;
        public static final int LoginScene_PhoneNumber_Login_Label = 0x7f0c0057;
        public static final int LoginScene_PhoneNumber_Login_Placeholder = 0x7f0c0058;
        public static final int LoginScene_PhoneNumber_Prompt_AlreadyLogin = 0x7f0c0059;
        public static final int LoginScene_PhoneNumber_Prompt_Confirm = 0x7f0c005a;
        public static final int LoginScene_PhoneNumber_Prompt_DayLimit = 0x7f0c005b;
        public static final int LoginScene_PhoneNumber_Prompt_IPLimit = 0x7f0c005c;
        public static final int LoginScene_PhoneNumber_Prompt_PhoneInvalid = 0x7f0c005d;
        public static final int LoginScene_PhoneNumber_Prompt_VerificationCodeError = 0x7f0c005e;
        public static final int LoginScene_ThirdPartyAccount_Prompt_AlreadyLogin = 0x7f0c005f;
        public static final int LoginScene_ThirdPartyAccount_Prompt_LoginConfirm = 0x7f0c0060;
        public static final int LoginScene_ThirdPartyAccount_Prompt_NewCreate = 0x7f0c0061;
        public static final int LoginScene_Title_DetailLabel = 0x7f0c0062;
        public static final int LoginScene_Title_Label = 0x7f0c0063;
        public static final int MainScene_LoginInfo_Action_Bind = 0x7f0c0064;
        public static final int MainScene_LoginInfo_Action_Binded = 0x7f0c0065;
        public static final int MainScene_LoginInfo_Action_ChangePhone = 0x7f0c0066;
        public static final int MainScene_LoginInfo_Action_ModifyPassword = 0x7f0c0067;
        public static final int MainScene_LoginInfo_Label_Email = 0x7f0c0068;
        public static final int MainScene_LoginInfo_Label_Guest = 0x7f0c0069;
        public static final int MainScene_LoginInfo_Label_PhoneNo = 0x7f0c006a;
        public static final int MainScene_LoginInfo_Value_BindCurrentDevice = 0x7f0c006b;
        public static final int MainScene_LoginInfo_Value_BindOtherDevice = 0x7f0c006c;
        public static final int MainScene_LoginInfo_Value_None = 0x7f0c006d;
        public static final int MainScene_Login_Label = 0x7f0c006e;
        public static final int MainScene_Login_Value_Amazon = 0x7f0c006f;
        public static final int MainScene_Login_Value_Email = 0x7f0c0070;
        public static final int MainScene_Login_Value_Facebook = 0x7f0c0071;
        public static final int MainScene_Login_Value_GameCenter = 0x7f0c0072;
        public static final int MainScene_Login_Value_Google = 0x7f0c0073;
        public static final int MainScene_Login_Value_Guest = 0x7f0c0074;
        public static final int MainScene_Login_Value_Huawei = 0x7f0c0075;
        public static final int MainScene_Login_Value_IGGAccount = 0x7f0c0076;
        public static final int MainScene_Login_Value_Instagram = 0x7f0c0077;
        public static final int MainScene_Login_Value_Line = 0x7f0c0078;
        public static final int MainScene_Login_Value_PhoneNumber = 0x7f0c0079;
        public static final int MainScene_Login_Value_Twitter = 0x7f0c007a;
        public static final int MainScene_Login_Value_VK = 0x7f0c007b;
        public static final int MainScene_Login_Value_Wechat = 0x7f0c007c;
        public static final int MainScene_RealNameVerification_Action_Already = 0x7f0c007d;
        public static final int MainScene_RealNameVerification_Action_Normal = 0x7f0c007e;
        public static final int MainScene_SecurityWarming_DetailLabel = 0x7f0c007f;
        public static final int MainScene_SecurityWarming_Label = 0x7f0c0080;
        public static final int MainScene_SwitchAccount_Action = 0x7f0c0081;
        public static final int MainScene_Title_Label = 0x7f0c0082;
        public static final int RebindScene_Phone_Bind_Action = 0x7f0c0083;
        public static final int RebindScene_Phone_Bind_Action_Resend = 0x7f0c0084;
        public static final int RebindScene_Phone_Bind_Label = 0x7f0c0085;
        public static final int RebindScene_Phone_Bind_Placeholder = 0x7f0c0086;
        public static final int RebindScene_Phone_EnterNewPhone_Action = 0x7f0c0087;
        public static final int RebindScene_Phone_EnterNewPhone_Label = 0x7f0c0088;
        public static final int RebindScene_Phone_EnterNewPhone_Placeholder = 0x7f0c0089;
        public static final int RebindScene_Phone_Identity_Action = 0x7f0c008a;
        public static final int RebindScene_Phone_Identity_Action_Resend = 0x7f0c008b;
        public static final int RebindScene_Phone_Identity_Label = 0x7f0c008c;
        public static final int RebindScene_Phone_Identity_Placeholder = 0x7f0c008d;
        public static final int RebindScene_Phone_Login_Action_Resend_Countdown = 0x7f0c008e;
        public static final int RebindScene_Phone_PromptFailed_EqualToCurrent = 0x7f0c008f;
        public static final int RebindScene_Phone_PromptView_Action_Cancel = 0x7f0c0090;
        public static final int RebindScene_Phone_PromptView_Action_Confirm = 0x7f0c0091;
        public static final int RebindScene_Phone_PromptView_Action_Confirm_Description = 0x7f0c0092;
        public static final int RebindScene_Phone_PromptView_DetailTitle = 0x7f0c0093;
        public static final int RebindScene_Phone_PromptView_Title = 0x7f0c0094;
        public static final int RebindScene_Phone_Prompt_DayLimit = 0x7f0c0095;
        public static final int RebindScene_Phone_Prompt_DeviceLimit = 0x7f0c0096;
        public static final int RebindScene_Phone_Prompt_Failed_HasBound = 0x7f0c0097;
        public static final int RebindScene_Phone_Prompt_IGGIDLimit = 0x7f0c0098;
        public static final int RebindScene_Phone_Prompt_IPLimit = 0x7f0c0099;
        public static final int RebindScene_Phone_Prompt_Success = 0x7f0c009a;
        public static final int RebindScene_Phone_Prompt_VerificationCodeError = 0x7f0c009b;
        public static final int ResetPasswordScene_Modify_Action = 0x7f0c009c;
        public static final int ResetPasswordScene_Modify_Placeholder_ConfirmPassword = 0x7f0c009d;
        public static final int ResetPasswordScene_Modify_Placeholder_CurrentPassword = 0x7f0c009e;
        public static final int ResetPasswordScene_Modify_Placeholder_NewPassword = 0x7f0c009f;
        public static final int ResetPasswordScene_Modify_Prompt_Failed = 0x7f0c00a0;
        public static final int ResetPasswordScene_Modify_Prompt_OldNewPasswordSame = 0x7f0c00a1;
        public static final int ResetPasswordScene_Modify_Prompt_PasswordDifferent = 0x7f0c00a2;
        public static final int ResetPasswordScene_Modify_Prompt_PasswordIncorrect = 0x7f0c00a3;
        public static final int ResetPasswordScene_Modify_Prompt_Success = 0x7f0c00a4;
        public static final int ResetPasswordScene_Modify_Rule = 0x7f0c00a5;
        public static final int ResetPasswordScene_Modify_Title_Label = 0x7f0c00a6;
        public static final int ResetPasswordScene_Reset_Action = 0x7f0c00a7;
        public static final int ResetPasswordScene_Reset_Bind_Action = 0x7f0c00a8;
        public static final int ResetPasswordScene_Reset_Bind_Label = 0x7f0c00a9;
        public static final int ResetPasswordScene_Reset_Bind_Label_Rule = 0x7f0c00aa;
        public static final int ResetPasswordScene_Reset_Bind_Placeholder_ConfirmPassword = 0x7f0c00ab;
        public static final int ResetPasswordScene_Reset_Bind_Placeholder_Password = 0x7f0c00ac;
        public static final int ResetPasswordScene_Reset_Bind_Placeholder_VerificationCode = 0x7f0c00ad;
        public static final int ResetPasswordScene_Reset_EnterEmail_Action = 0x7f0c00ae;
        public static final int ResetPasswordScene_Reset_EnterEmail_Label = 0x7f0c00af;
        public static final int ResetPasswordScene_Reset_EnterEmail_VerificationCode_Label = 0x7f0c00b0;
        public static final int ResetPasswordScene_Reset_Enter_Email_Label = 0x7f0c00b1;
        public static final int ResetPasswordScene_Reset_Placeholder_ConfirmPassword = 0x7f0c00b2;
        public static final int ResetPasswordScene_Reset_Placeholder_NewPassword = 0x7f0c00b3;
        public static final int ResetPasswordScene_Reset_Prompt = 0x7f0c00b4;
        public static final int ResetPasswordScene_Reset_Prompt_PasswordDifferent = 0x7f0c00b5;
        public static final int ResetPasswordScene_Reset_Prompt_Success = 0x7f0c00b6;
        public static final int ResetPasswordScene_Reset_Prompt_VerificationCodeError = 0x7f0c00b7;
        public static final int ResetPasswordScene_Reset_Rule = 0x7f0c00b8;
        public static final int ResetPasswordScene_Reset_Title_Label = 0x7f0c00b9;
        public static final int ResetPasswordScene_Reset_VerificationCode_Action = 0x7f0c00ba;
        public static final int ResetPasswordScene_Reset_VerificationCode_Placeholder = 0x7f0c00bb;
        public static final int SessionExpired_LastLogin = 0x7f0c00bc;
        public static final int SessionExpired_OtherWayToLogin = 0x7f0c00bd;
        public static final int SessionExpired_Prompt_KickOff = 0x7f0c00be;
        public static final int SessionExpired_Prompt_LoginOtherDevice = 0x7f0c00bf;
        public static final int SessionExpired_Prompt_SessionExpired = 0x7f0c00c0;
        public static final int blz_init_failed_msg = 0x7f0c00ea;
        public static final int blz_loading_game = 0x7f0c00eb;
        public static final int blz_terminate_game_message = 0x7f0c00ec;
        public static final int downing = 0x7f0c0101;
        public static final int freezing_account = 0x7f0c0106;
        public static final int goto_market_tip = 0x7f0c0109;
        public static final int igg_sdk_services_version = 0x7f0c010a;
        public static final int msg_btn_cancel = 0x7f0c010c;
        public static final int msg_btn_no = 0x7f0c010d;
        public static final int msg_btn_ok = 0x7f0c010e;
        public static final int msg_btn_retry = 0x7f0c010f;
        public static final int msg_btn_yes = 0x7f0c0110;
        public static final int msg_title_error = 0x7f0c0111;
        public static final int msg_title_hint = 0x7f0c0112;
        public static final int qrcode_tip = 0x7f0c011c;
        public static final int rate = 0x7f0c011f;
        public static final int rate_later = 0x7f0c0120;

        private string() {
        }
    }

    public static final class layout {
        public static final int blz_view_launch_game = 0x7f090021;
        public static final int blz_view_loading = 0x7f090022;
        public static final int blz_view_update = 0x7f090023;

        private layout() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 0x7f080006;
        public static final int viewfinder_border_width = 0x7f080007;

        private integer() {
        }
    }

    public static final class id {
        public static final int blz_img_loading = 0x7f070024;
        public static final int imageView = 0x7f07008c;
        public static final int message_txt = 0x7f0700a5;
        public static final int task_progress = 0x7f0700e6;
        public static final int textView = 0x7f0700eb;

        private id() {
        }
    }

    public static final class drawable {
        public static final int blz_load01 = 0x7f06005e;
        public static final int blz_load02 = 0x7f06005f;
        public static final int blz_load03 = 0x7f060060;
        public static final int blz_load04 = 0x7f060061;
        public static final int blz_load05 = 0x7f060062;
        public static final int blz_load06 = 0x7f060063;
        public static final int blz_load07 = 0x7f060064;
        public static final int blz_load08 = 0x7f060065;
        public static final int blz_loadbg = 0x7f060066;
        public static final int blz_loading = 0x7f060067;
        public static final int blz_unity_bg = 0x7f060068;
        public static final int blz_update = 0x7f060069;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int qrcode_tip = 0x7f050077;

        private dimen() {
        }
    }

    public static final class color {
        public static final int transparent = 0x7f040063;
        public static final int viewfinder_border = 0x7f040064;
        public static final int viewfinder_laser = 0x7f040065;
        public static final int viewfinder_mask = 0x7f040066;
        public static final int viewfinder_tip_text = 0x7f040067;

        private color() {
        }
    }

    public static final class attr {
        public static final int shouldScaleToFill = 0x7f0200e1;

        private attr() {
        }
    }
}
