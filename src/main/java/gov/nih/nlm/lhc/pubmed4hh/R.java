package gov.nih.nlm.lhc.pubmed4hh;

public final class R {
  public static final class attr {
  }
  public static final class string {
    public static final int action_settings=0x7f070000;
    public static final int app_name=0x7f070001;
    public static final int hello_world=0x7f070002;
    public static final int network_value=0x7f070003;
    public static final int network_value2=0x7f070004;
    public static final int network_value3=0x7f070005;
    public static final int title_activity_about=0x7f070006;
    public static final int title_activity_acticity2=0x7f070007;
    public static final int title_activity_arc=0x7f070008;
    public static final int title_activity_ask=0x7f070009;
    public static final int title_activity_ca=0x7f07000a;
    public static final int title_activity_cons=0x7f07000b;
    public static final int title_activity_cp=0x7f07000c;
    public static final int title_activity_cq=0x7f07000d;
    public static final int title_activity_jb=0x7f07000e;
    public static final int title_activity_jfind=0x7f07000f;
    public static final int title_activity_one_page=0x7f070010;
    public static final int title_activity_re_list=0x7f070011;
    public static final int title_activity_webpage=0x7f070012;
  }
  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_horizontal_margin_narrow=0x7f060001;
    public static final int activity_horizontal_margin_wild=0x7f060002;
    public static final int activity_vertical_margin=0x7f060003;
  }
  public static final class style {
    public static final int AppBaseTheme=0x7f080000;
    public static final int AppTheme=0x7f080001;
  }
  public static final class color {
    public static final int blue=0x7f050000;
    public static final int lightB=0x7f050001;
    public static final int white=0x7f050002;
  }
  public static final class drawable {
    public static final int archive_4=0x7f020000;
    public static final int askmedline_consensus2=0x7f020001;
    public static final int askmedline_icon2=0x7f020002;
    public static final int babelmesh=0x7f020003;
    public static final int consensus=0x7f020004;
    public static final int cq_2=0x7f020005;
    public static final int ic_launcher=0x7f020006;
    public static final int jb_icon4=0x7f020007;
    public static final int pico_consensus2=0x7f020008;
    public static final int pico_icon3=0x7f020009;
    public static final int pmhh192_no_board=0x7f02000a;
  }
  public static final class array {
    public static final int adobe_products=0x7f040000;
    public static final int corej_array=0x7f040001;
    public static final int pt_array=0x7f040002;
  }
  public static final class menu {
    public static final int about=0x7f090000;
    public static final int acticity2=0x7f090001;
    public static final int arc=0x7f090002;
    public static final int ask=0x7f090003;
    public static final int ca=0x7f090004;
    public static final int cons=0x7f090005;
    public static final int cp=0x7f090006;
    public static final int jb=0x7f090007;
    public static final int jfind=0x7f090008;
    public static final int main=0x7f090009;
    public static final int one_page=0x7f09000a;
    public static final int re_list=0x7f09000b;
    public static final int webpage=0x7f09000c;
  }
  public static final class layout {
    public static final int activity2_form=0x7f030000;
    public static final int activity_about=0x7f030001;
    public static final int activity_arc=0x7f030002;
    public static final int activity_ask=0x7f030003;
    public static final int activity_ca=0x7f030004;
    public static final int activity_cons=0x7f030005;
    public static final int activity_cp=0x7f030006;
    public static final int activity_cq=0x7f030007;
    public static final int activity_jb=0x7f030008;
    public static final int activity_jfind=0x7f030009;
    public static final int activity_main=0x7f03000a;
    public static final int activity_one_page=0x7f03000b;
    public static final int activity_re_list=0x7f03000c;
    public static final int activity_webpage=0x7f03000d;
    public static final int list_item=0x7f03000e;
  }
  public static final class id {
    public static final int button1=0x7f0a000b;
    public static final int button2=0x7f0a000e;
    public static final int button3=0x7f0a000f;
    public static final int button4=0x7f0a001d;
    public static final int button5=0x7f0a001e;
    public static final int button6=0x7f0a001f;
    public static final int cost=0x7f0a0022;
    public static final int description=0x7f0a0021;
    public static final int editText1=0x7f0a0002;
    public static final int editText2=0x7f0a0004;
    public static final int editText3=0x7f0a0006;
    public static final int editText4=0x7f0a0008;
    public static final int item1=0x7f0a0023;
    public static final int item2=0x7f0a0024;
    public static final int item3=0x7f0a0025;
    public static final int list=0x7f0a000d;
    public static final int name=0x7f0a0020;
    public static final int radio0=0x7f0a0013;
    public static final int radio1=0x7f0a0014;
    public static final int radio2=0x7f0a0015;
    public static final int radio20=0x7f0a0018;
    public static final int radio21=0x7f0a0019;
    public static final int radio3=0x7f0a0016;
    public static final int radio4=0x7f0a0017;
    public static final int radioGroup1=0x7f0a0012;
    public static final int radioGroup2=0x7f0a0011;
    public static final int rl_inner=0x7f0a001b;
    public static final int rl_outer=0x7f0a001a;
    public static final int spinner1=0x7f0a000a;
    public static final int textView0=0x7f0a001c;
    public static final int textView1=0x7f0a0000;
    public static final int textView2=0x7f0a0001;
    public static final int textView3=0x7f0a0003;
    public static final int textView4=0x7f0a0005;
    public static final int textView5=0x7f0a0007;
    public static final int textView6=0x7f0a0009;
    public static final int textView7=0x7f0a0010;
    public static final int webView1=0x7f0a000c;
  }
}
