package ir.norlarel.notebook;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int arrow_undo = 2130837504;
        public static final int backup = 2130837505;
        public static final int backup_restore = 2130837506;
        public static final int backup_save = 2130837507;
        public static final int bg = 2130837508;
        public static final int bg_main = 2130837509;
        public static final int close = 2130837510;
        public static final int del = 2130837511;
        public static final int file_extension_3gp = 2130837512;
        public static final int file_extension_7z = 2130837513;
        public static final int file_extension_ace = 2130837514;
        public static final int file_extension_ai = 2130837515;
        public static final int file_extension_aif = 2130837516;
        public static final int file_extension_aiff = 2130837517;
        public static final int file_extension_amr = 2130837518;
        public static final int file_extension_apk = 2130837519;
        public static final int file_extension_asf = 2130837520;
        public static final int file_extension_asx = 2130837521;
        public static final int file_extension_bas = 2130837522;
        public static final int file_extension_bas_backup = 2130837523;
        public static final int file_extension_bat = 2130837524;
        public static final int file_extension_bgf = 2130837525;
        public static final int file_extension_bin = 2130837526;
        public static final int file_extension_bm = 2130837527;
        public static final int file_extension_bmp = 2130837528;
        public static final int file_extension_bup = 2130837529;
        public static final int file_extension_cab = 2130837530;
        public static final int file_extension_cbr = 2130837531;
        public static final int file_extension_cda = 2130837532;
        public static final int file_extension_cdl = 2130837533;
        public static final int file_extension_cdr = 2130837534;
        public static final int file_extension_chm = 2130837535;
        public static final int file_extension_cs = 2130837536;
        public static final int file_extension_dat = 2130837537;
        public static final int file_extension_dbg = 2130837538;
        public static final int file_extension_divx = 2130837539;
        public static final int file_extension_dll = 2130837540;
        public static final int file_extension_dmg = 2130837541;
        public static final int file_extension_doc = 2130837542;
        public static final int file_extension_docx = 2130837543;
        public static final int file_extension_dss = 2130837544;
        public static final int file_extension_dvf = 2130837545;
        public static final int file_extension_dwg = 2130837546;
        public static final int file_extension_eml = 2130837547;
        public static final int file_extension_eps = 2130837548;
        public static final int file_extension_exe = 2130837549;
        public static final int file_extension_file = 2130837550;
        public static final int file_extension_fla = 2130837551;
        public static final int file_extension_flv = 2130837552;
        public static final int file_extension_font = 2130837553;
        public static final int file_extension_gif = 2130837554;
        public static final int file_extension_gz = 2130837555;
        public static final int file_extension_hex = 2130837556;
        public static final int file_extension_hqx = 2130837557;
        public static final int file_extension_htm = 2130837558;
        public static final int file_extension_html = 2130837559;
        public static final int file_extension_ifo = 2130837560;
        public static final int file_extension_indd = 2130837561;
        public static final int file_extension_iso = 2130837562;
        public static final int file_extension_jar = 2130837563;
        public static final int file_extension_jpeg = 2130837564;
        public static final int file_extension_jpg = 2130837565;
        public static final int file_extension_lnk = 2130837566;
        public static final int file_extension_log = 2130837567;
        public static final int file_extension_m4a = 2130837568;
        public static final int file_extension_m4b = 2130837569;
        public static final int file_extension_m4p = 2130837570;
        public static final int file_extension_m4v = 2130837571;
        public static final int file_extension_mcd = 2130837572;
        public static final int file_extension_mdb = 2130837573;
        public static final int file_extension_mid = 2130837574;
        public static final int file_extension_mov = 2130837575;
        public static final int file_extension_mp2 = 2130837576;
        public static final int file_extension_mp3 = 2130837577;
        public static final int file_extension_mp4 = 2130837578;
        public static final int file_extension_mpeg = 2130837579;
        public static final int file_extension_mpg = 2130837580;
        public static final int file_extension_msi = 2130837581;
        public static final int file_extension_mswmm = 2130837582;
        public static final int file_extension_obj = 2130837583;
        public static final int file_extension_ogg = 2130837584;
        public static final int file_extension_pdf = 2130837585;
        public static final int file_extension_php = 2130837586;
        public static final int file_extension_png = 2130837587;
        public static final int file_extension_pps = 2130837588;
        public static final int file_extension_ps = 2130837589;
        public static final int file_extension_psd = 2130837590;
        public static final int file_extension_pst = 2130837591;
        public static final int file_extension_ptb = 2130837592;
        public static final int file_extension_pub = 2130837593;
        public static final int file_extension_qbb = 2130837594;
        public static final int file_extension_qbw = 2130837595;
        public static final int file_extension_qxd = 2130837596;
        public static final int file_extension_ram = 2130837597;
        public static final int file_extension_rar = 2130837598;
        public static final int file_extension_rm = 2130837599;
        public static final int file_extension_rmvb = 2130837600;
        public static final int file_extension_rpt = 2130837601;
        public static final int file_extension_rtf = 2130837602;
        public static final int file_extension_sea = 2130837603;
        public static final int file_extension_ses = 2130837604;
        public static final int file_extension_sit = 2130837605;
        public static final int file_extension_sitx = 2130837606;
        public static final int file_extension_ss = 2130837607;
        public static final int file_extension_swf = 2130837608;
        public static final int file_extension_tgz = 2130837609;
        public static final int file_extension_thm = 2130837610;
        public static final int file_extension_tif = 2130837611;
        public static final int file_extension_tmp = 2130837612;
        public static final int file_extension_torrent = 2130837613;
        public static final int file_extension_ttf = 2130837614;
        public static final int file_extension_txt = 2130837615;
        public static final int file_extension_vb = 2130837616;
        public static final int file_extension_vcd = 2130837617;
        public static final int file_extension_vob = 2130837618;
        public static final int file_extension_wav = 2130837619;
        public static final int file_extension_wma = 2130837620;
        public static final int file_extension_wmv = 2130837621;
        public static final int file_extension_wps = 2130837622;
        public static final int file_extension_xls = 2130837623;
        public static final int file_extension_xlsx = 2130837624;
        public static final int file_extension_xpi = 2130837625;
        public static final int file_extension_zip = 2130837626;
        public static final int folder = 2130837627;
        public static final int help = 2130837628;
        public static final int house_one = 2130837629;
        public static final int ic_launcher = 2130837630;
        public static final int icon = 2130837631;
        public static final int information = 2130837632;
        public static final int lock = 2130837633;
        public static final int lock_open = 2130837634;
        public static final int lv_bg = 2130837635;
        public static final int pcb32 = 2130837636;
        public static final int save = 2130837637;
    }

    public static final class id {
        public static final int ad = 2131099670;
        public static final int button1 = 2131099658;
        public static final int crt = 2131099660;
        public static final int edt = 2131099661;
        public static final int editText1 = 2131099656;
        public static final int flag = 2131099662;
        public static final int imageView1 = 2131099649;
        public static final int imageView2 = 2131099653;
        public static final int imageView3 = 2131099665;
        public static final int imageView5 = 2131099667;
        public static final int linearLayout1 = 2131099650;
        public static final int linearLayout2 = 2131099654;
        public static final int linearLayout3 = 2131099652;
        public static final int listView1 = 2131099669;
        public static final int lock = 2131099666;
        public static final int msg = 2131099659;
        public static final int relativeLayout1 = 2131099648;
        public static final int relativeLayout2 = 2131099664;
        public static final int search = 2131099668;
        public static final int seekBar1 = 2131099657;
        public static final int textView1 = 2131099651;
        public static final int textView2 = 2131099655;
        public static final int txt = 2131099663;
    }

    public static final class layout {
        public static final int backup = 2130903040;
        public static final int create = 2130903041;
        public static final int lock = 2130903042;
        public static final int login = 2130903043;
        public static final int lv = 2130903044;
        public static final int lv_explr = 2130903045;
        public static final int main = 2130903046;
        public static final int open = 2130903047;
    }

    public static final class raw {
        public static final int ding = 2130968576;
    }

    public static final class string {
        public static final int Bazaar_name = 2131034114;
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
    }
}
