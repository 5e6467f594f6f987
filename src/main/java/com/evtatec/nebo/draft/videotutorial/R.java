package com.evtatec.nebo.draft.videotutorial;

public final class R {
  private R() {}

  public static final class raw {
    public static int tutorial_freeform_convert = 2131886094;

    public static int tutorial_freeform_scratch_to_erase = 2131886095;

    public static int tutorial_freeform_section_slice_gesture = 2131886096;

    public static int tutorial_freeform_shape_on_hold = 2131886097;

    public static int tutorial_freeform_page_reuse = 0x7f12001c;

    public static int tutorial_freeform_page_write = 0x7f12001d;

    private raw() {}
  }

  public static final class string {
    public static int tutorial_draft_aspect_ratio = 2131953829;

    public static int tutorial_fft_board_title = 2131953830;

    public static int tutorial_fft_page_step1_body = 2131953831;

    public static int tutorial_fft_page_step1_title = 2131953832;

    public static int tutorial_fft_page_step2_body = 2131953833;

    public static int tutorial_fft_page_step2_title = 2131953834;

    public static int tutorial_fft_page_step3_body = 2131953835;

    public static int tutorial_fft_page_step3_title = 2131953836;

    public static int tutorial_fft_title = 2131953837;

    public static int tutorial_freeform_page_aspect_ratio = 2131953838;

    public static int tutorial_freeform_section_board_step1_body = 2131953839;

    public static int tutorial_freeform_section_step1_body = 2131953840;

    public static int tutorial_freeform_section_step1_title = 2131953841;

    public static int tutorial_freeform_page_step1_body = 0x7f130976;

    public static int tutorial_freeform_page_step1_title = 0x7f130977;

    public static int tutorial_freeform_page_step2_body = 0x7f130978;

    public static int tutorial_freeform_page_step2_title = 0x7f130979;

    private string() {}
  }
}
