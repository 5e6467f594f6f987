package com.evtatec.nebo.page.videotutorial;

public final class R {
	private R() {
	}

	public static final class raw {
		private raw() {}
		public static int tutorial_page_edit_video =2131886101;
		public static int tutorial_page_finalize_video =2131886102;
		public static int tutorial_page_write_video =2131886103;

	}

	public static final class string {
		private string() {}
		public static int tutorial_page_aspect_ratio =2131953850;
		public static int tutorial_page_edit_body =2131953851;
		public static int tutorial_page_edit_title =2131953852;
		public static int tutorial_page_finalize_body =2131953853;
		public static int tutorial_page_finalize_title =2131953854;
		public static int tutorial_page_title =2131953855;
		public static int tutorial_page_write_body =2131953856;
		public static int tutorial_page_write_body_alt =2131953857;
		public static int tutorial_page_write_title =2131953858;
		public static int tutorial_page_write_title_alt =2131953859;

	}
}
