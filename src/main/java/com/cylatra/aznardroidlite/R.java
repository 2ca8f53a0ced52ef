package com.cylatra.aznardroidlite;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f050000;
    }
    public static final class drawable {
        public static final int campo=0x7f020000;
        public static final int color_selector=0x7f020001;
        public static final int ic_menu_call=0x7f020002;
        public static final int ic_menu_info_details=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int cylatra=0x7f020005;
        public static final int list_selector=0x7f020006;
        public static final int pill=0x7f020007;
        public static final int pill_s=0x7f020008;
        public static final int selector=0x7f020009;
        public static final int selector_d=0x7f02000a;
        public static final int selector_s=0x7f02000b;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f070004;
        public static final int ListView01=0x7f070005;
        public static final int adsDisplay=0x7f070006;
        public static final int buy=0x7f070008;
        public static final int image=0x7f070002;
        public static final int layout_root=0x7f070000;
        public static final int logo=0x7f070001;
        public static final int text=0x7f070003;
        public static final int widget31=0x7f070007;
    }
    public static final class layout {
        public static final int acercade=0x7f030000;
        public static final int main=0x7f030001;
        public static final int menu_item=0x7f030002;
        public static final int update=0x7f030003;
    }
    public static final class raw {
        public static final int brotesverdes=0x7f040000;
        public static final int catalunyaradio=0x7f040001;
        public static final int ceropatatero=0x7f040002;
        public static final int conyazo=0x7f040003;
        public static final int cuento=0x7f040004;
        public static final int diezkm=0x7f040005;
        public static final int eh=0x7f040006;
        public static final int energianuclear=0x7f040007;
        public static final int espanyavabien=0x7f040008;
        public static final int felicitaciones=0x7f040009;
        public static final int gallo=0x7f04000a;
        public static final int hablandocatalan=0x7f04000b;
        public static final int lenguacatalana=0x7f04000c;
        public static final int lostengobienpuestos=0x7f04000d;
        public static final int megustamucho=0x7f04000e;
        public static final int noarmasdestruccionmasiva=0x7f04000f;
        public static final int piromano=0x7f040010;
        public static final int plurinacional=0x7f040011;
        public static final int siarmasdestruccionmasiva=0x7f040012;
        public static final int terroristasinstituciones=0x7f040013;
        public static final int trabajandouenellou=0x7f040014;
        public static final int vino=0x7f040015;
    }
    public static final class string {
        public static final int acerca=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int updateplis=0x7f060002;
    }
}
