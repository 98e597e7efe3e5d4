/*
 * Holds one article record. The avatar, title, content and content snippet each come in paired
 * _chs and _eng fields, alongside int ids, audit state and sort weight. Every field has its own
 * getter/setter pair with no checks, and no setter touches any other field. Snippets are therefore
 * set independently of their content and are never derived from it here.
 */
package com.lannotra.lannotra17dong.util.bean;

import java.io.Serializable;

public class NewsModel implements Serializable{

	/**
	 * Fixed id, so Java serialization keeps the same id when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The int fields default to 0 when unset, so a 0 read back may mean the value was never set.
	 */
	private int article_auditstate;
	private String article_avatar_chs;
	private String article_avatar_eng;
	private int article_categoryid;
	private String article_content_chs;
	/**
	 * Stored apart from article_content_chs. setArticle_content_chs does not refresh it, so a
	 * caller changing the content must also set the snippet if the two should match.
	 */
	private String article_content_chs_snippet;
	private String article_content_eng;
	/**
	 * Same rule as the _chs snippet: setArticle_content_eng leaves this value untouched.
	 */
	private String article_content_eng_snippet;
	/**
	 * Creation time is kept as text with no parsing. Sorting by it as a string follows time order
	 * only when every value uses the same fixed-width format; "2024-9-1" sorts after "2024-10-1".
	 */
	private String article_createtime;
	private String article_externalurl;
	private int article_id;
	private int article_publisherid;
	/**
	 * Held as an int, so comparisons on it are numeric.
	 */
	private int article_sortweight;
	private String article_title_chs;
	private String article_title_eng;
	public int getArticle_auditstate() {
		return article_auditstate;
	}
	public String getArticle_avatar_chs() {
		return article_avatar_chs;
	}
	public String getArticle_avatar_eng() {
		return article_avatar_eng;
	}
	public int getArticle_categoryid() {
		return article_categoryid;
	}
	public String getArticle_content_chs() {
		return article_content_chs;
	}
	public String getArticle_content_chs_snippet() {
		return article_content_chs_snippet;
	}
	public String getArticle_content_eng() {
		return article_content_eng;
	}
	public String getArticle_content_eng_snippet() {
		return article_content_eng_snippet;
	}
	public String getArticle_createtime() {
		return article_createtime;
	}
	public String getArticle_externalurl() {
		return article_externalurl;
	}
	public int getArticle_id() {
		return article_id;
	}
	public int getArticle_publisherid() {
		return article_publisherid;
	}
	public int getArticle_sortweight() {
		return article_sortweight;
	}
	public String getArticle_title_chs() {
		return article_title_chs;
	}
	public String getArticle_title_eng() {
		return article_title_eng;
	}
	public void setArticle_auditstate(int article_auditstate) {
		this.article_auditstate = article_auditstate;
	}
	public void setArticle_avatar_chs(String article_avatar_chs) {
		this.article_avatar_chs = article_avatar_chs;
	}
	public void setArticle_avatar_eng(String article_avatar_eng) {
		this.article_avatar_eng = article_avatar_eng;
	}
	public void setArticle_categoryid(int article_categoryid) {
		this.article_categoryid = article_categoryid;
	}
	public void setArticle_content_chs(String article_content_chs) {
		this.article_content_chs = article_content_chs;
	}
	public void setArticle_content_chs_snippet(String article_content_chs_snippet) {
		this.article_content_chs_snippet = article_content_chs_snippet;
	}
	public void setArticle_content_eng(String article_content_eng) {
		this.article_content_eng = article_content_eng;
	}
	public void setArticle_content_eng_snippet(String article_content_eng_snippet) {
		this.article_content_eng_snippet = article_content_eng_snippet;
	}
	public void setArticle_createtime(String article_createtime) {
		this.article_createtime = article_createtime;
	}
	public void setArticle_externalurl(String article_externalurl) {
		this.article_externalurl = article_externalurl;
	}
	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}
	public void setArticle_publisherid(int article_publisherid) {
		this.article_publisherid = article_publisherid;
	}
	public void setArticle_sortweight(int article_sortweight) {
		this.article_sortweight = article_sortweight;
	}
	public void setArticle_title_chs(String article_title_chs) {
		this.article_title_chs = article_title_chs;
	}
	public void setArticle_title_eng(String article_title_eng) {
		this.article_title_eng = article_title_eng;
	}
	

	
	
	
}
