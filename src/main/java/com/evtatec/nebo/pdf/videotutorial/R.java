package com.evtatec.nebo.pdf.videotutorial;

public final class R {
	private R() {
	}

	public static final class raw {
		private raw() {}
		public static int tutorial_pdf_convert_and_shape =2131886104;
		public static int tutorial_pdf_page_navigation =2131886105;
		public static int tutorial_pdf_toc =2131886106;

	}

	public static final class string {
		private string() {}
		public static int tutorial_pdf_aspect_ratio =2131953860;
		public static int tutorial_pdf_convert_body =2131953861;
		public static int tutorial_pdf_convert_title =2131953862;
		public static int tutorial_pdf_page_navigation_body =2131953863;
		public static int tutorial_pdf_page_navigation_title =2131953864;
		public static int tutorial_pdf_title =2131953865;
		public static int tutorial_pdf_toc_body =2131953866;
		public static int tutorial_pdf_toc_title =2131953867;

	}
}
