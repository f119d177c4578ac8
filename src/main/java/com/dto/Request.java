/*
 * Plain holder for nine strings such as clickurl, cpmPrice and htmlString. Each has a getter and a
 * setter that store and return the value unchanged, with no checks. Every field starts null until
 * its setter is called.
 */
package com.dto;

public class Request
{
	private String clickurl;

	private String scale;

	private String skippreflight;

	private String urltype;
	
	private String cpmPrice;

	private String clicktype;

	private String htmlString;

	private String type;

	private String refresh;

	public String getClickurl ()
	{
		return clickurl;
	}

	public void setClickurl (String clickurl)
	{
		this.clickurl = clickurl;
	}

	public String getScale ()
	{
		return scale;
	}

	public void setScale (String scale)
	{
		this.scale = scale;
	}

	public String getSkippreflight ()
	{
		return skippreflight;
	}

	public void setSkippreflight (String skippreflight)
	{
		this.skippreflight = skippreflight;
	}

	public String getUrltype ()
	{
		return urltype;
	}

	public void setUrltype (String urltype)
	{
		this.urltype = urltype;
	}
	
	public String getCpmPrice() {
		return cpmPrice;
	}

	public void setCpmPrice(String cpmPrice) {
		this.cpmPrice = cpmPrice;
	}

	public String getClicktype() {
		return clicktype;
	}

	public void setClicktype(String clicktype) {
		this.clicktype = clicktype;
	}

	public String getHtmlString() {
		return htmlString;
	}

	public void setHtmlString(String htmlString) {
		this.htmlString = htmlString;
	}

	public String getType ()
	{
		return type;
	}

	public void setType (String type)
	{
		this.type = type;
	}

	public String getRefresh ()
	{
		return refresh;
	}

	public void setRefresh (String refresh)
	{
		this.refresh = refresh;
	}

	@Override
	public String toString()
	{
		// String concatenation prints unset fields as the text null, and the prefix reads
		// ClassPojo rather than the class name.
		return "ClassPojo [clickurl = "+clickurl+", scale = "+scale+", skippreflight = "+skippreflight+", urltype = "+urltype+", cpmPrice = "+cpmPrice+", clicktype = "+clicktype+", htmlString = "+htmlString+", type = "+type+", refresh = "+refresh+"]";
	}
}
