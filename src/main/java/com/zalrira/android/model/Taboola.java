package com.zalrira.android.model;

import java.util.ArrayList;

/**
 * Old-version model of a Taboola recommendation response: its id, session and list of
 * recommendations, as TabolaParser reads them.
 */
public class Taboola {

	private String id;
	private String session;
	private ArrayList<TabolaAdd> tabolaAdds;

	public void setId(String id) {
		this.id = id;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public ArrayList<TabolaAdd> getTabolaAdd() {
		return tabolaAdds;
	}

	public void setTabolaAdds(ArrayList<TabolaAdd> tabolaAdds) {
		this.tabolaAdds = tabolaAdds;
	}
}
