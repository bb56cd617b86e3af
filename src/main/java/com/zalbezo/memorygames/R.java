package com.zalbezo.memorygames;

public final class R {
    public static final class dimen {
        public static final int LargeImage=0x7f020000;
        public static final int activity_horizontal_margin=0x7f020001;
        public static final int activity_vertical_margin=0x7f020002;
        public static final int bannerHeight=0x7f020003;
        public static final int bannerWidth=0x7f020004;
        public static final int brand_mall=0x7f020005;
        public static final int brand_mall_height=0x7f020006;
        public static final int brand_mall_width=0x7f020007;
        public static final int brand_width=0x7f020008;
        public static final int cover_relative=0x7f020009;
        public static final int event_inf_height=0x7f02000a;
        public static final int event_inf_width=0x7f02000b;
        public static final int exit_height=0x7f02000c;
        public static final int header_size=0x7f02000d;
        public static final int headingText=0x7f02000e;
        public static final int keyboard_height=0x7f02000f;
        public static final int landLs_detail=0x7f020010;
        public static final int library_screen=0x7f020011;
        public static final int main_drawer_icon=0x7f020012;
        public static final int mallLogo=0x7f020013;
        public static final int mall_perticulars=0x7f020014;
        public static final int normalImage=0x7f020015;
        public static final int normalText=0x7f020016;
        public static final int smallHeadingText=0x7f020017;
        public static final int smallText=0x7f020018;
        public static final int small_address=0x7f020019;
        public static final int small_img=0x7f02001a;
        public static final int small_imgtop=0x7f02001b;
    }
    public static final class drawable {
        public static final int blue=0x7f030000;
        public static final int blue0=0x7f030001;
        public static final int blue1=0x7f030002;
        public static final int blue10=0x7f030003;
        public static final int blue11=0x7f030004;
        public static final int blue2=0x7f030005;
        public static final int blue3=0x7f030006;
        public static final int blue4=0x7f030007;
        public static final int blue5=0x7f030008;
        public static final int blue6=0x7f030009;
        public static final int blue7=0x7f03000a;
        public static final int blue8=0x7f03000b;
        public static final int blue9=0x7f03000c;
        public static final int blue_sombra=0x7f03000d;
        public static final int botonplay=0x7f03000e;
        public static final int botonplay_apretado=0x7f03000f;
        public static final int button_flat_c=0x7f030010;
        public static final int findcouples_play=0x7f030011;
        public static final int fondoblue=0x7f030012;
        public static final int fondoniveles=0x7f030013;
        public static final int fondopink=0x7f030014;
        public static final int fondoyellow=0x7f030015;
        public static final int ic_launcher=0x7f030016;
        public static final int menu2=0x7f030017;
        public static final int more=0x7f030018;
        public static final int nivel_1=0x7f030019;
        public static final int nivel_1_1=0x7f03001a;
        public static final int nivel_1_sombra=0x7f03001b;
        public static final int nivel_2=0x7f03001c;
        public static final int nivel_2_2=0x7f03001d;
        public static final int nivel_2_sombra=0x7f03001e;
        public static final int nivel_3=0x7f03001f;
        public static final int nivel_3_3=0x7f030020;
        public static final int nivel_3_sombra=0x7f030021;
        public static final int nivel_bloq_sombra=0x7f030022;
        public static final int pink=0x7f030023;
        public static final int pink0=0x7f030024;
        public static final int pink1=0x7f030025;
        public static final int pink10=0x7f030026;
        public static final int pink11=0x7f030027;
        public static final int pink2=0x7f030028;
        public static final int pink3=0x7f030029;
        public static final int pink4=0x7f03002a;
        public static final int pink5=0x7f03002b;
        public static final int pink6=0x7f03002c;
        public static final int pink7=0x7f03002d;
        public static final int pink8=0x7f03002e;
        public static final int pink9=0x7f03002f;
        public static final int pink_sombra=0x7f030030;
        public static final int rate=0x7f030031;
        public static final int reloj=0x7f030032;
        public static final int splash=0x7f030033;
        public static final int tapa_blue=0x7f030034;
        public static final int tapa_pink=0x7f030035;
        public static final int tapa_yellow=0x7f030036;
        public static final int yellow=0x7f030037;
        public static final int yellow0=0x7f030038;
        public static final int yellow1=0x7f030039;
        public static final int yellow10=0x7f03003a;
        public static final int yellow11=0x7f03003b;
        public static final int yellow2=0x7f03003c;
        public static final int yellow3=0x7f03003d;
        public static final int yellow4=0x7f03003e;
        public static final int yellow5=0x7f03003f;
        public static final int yellow6=0x7f030040;
        public static final int yellow7=0x7f030041;
        public static final int yellow8=0x7f030042;
        public static final int yellow9=0x7f030043;
        public static final int yellow_sombra=0x7f030044;
    }
    public static final class id {
        public static final int Relative1=0x7f040000;
        public static final int Relative10=0x7f040001;
        public static final int Relative2=0x7f040002;
        public static final int Relative3=0x7f040003;
        public static final int action_settings=0x7f040004;
        public static final int adView=0x7f040005;
        public static final int ivRate=0x7f040006;
        public static final int ivShare=0x7f040007;

        public static final int rootViewGroup = 0x7f040008;

    }
    public static final class integer {
        public static final int publi=0x7f050000;
    }
    public static final class layout {
        public static final int findcouples=0x7f060000;
        public static final int findcouples_levels=0x7f060001;
        public static final int findcouples_menu=0x7f060002;
        public static final int findcouples_splash=0x7f060003;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f080000;
        public static final int app_name=0x7f080001;
        public static final int hello_world=0x7f080002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class anim {
        public static final int anim=0x7f010000;
    }
}
