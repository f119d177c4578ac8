package com.zalrira.android.model;

/**
 * Old-version model of a row of the GK section table (level1 to level4 and its feed URL), as
 * DatabaseQuiz.retriveByLevels fills it.
 */
public class ItemModel_GKSection {

	private String level1;
	private String level2;
	private String level3;
	private String level4;
	private String url;

	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	public void setLevel2(String level2) {
		this.level2 = level2;
	}

	public void setLevel3(String level3) {
		this.level3 = level3;
	}

	public void setLevel4(String level4) {
		this.level4 = level4;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
