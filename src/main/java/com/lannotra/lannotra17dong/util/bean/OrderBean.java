/*
 * Holds one order record, mostly as String fields with getter/setter pairs, plus a toString that
 * lists most fields on one line. Two time fields are typed Object and accept whatever value a
 * caller sets. OutTradeNo and preorder_outtradeno are separate fields with separate setters, so
 * writing one never changes the other. No method validates, parses or links any values.
 */
package com.lannotra.lannotra17dong.util.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{
	/**
	 * Fixed serialization id; changing fields does not change it.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * OID and OutTradeNo begin with capitals. Under JavaBean introspection, getOID yields property
	 * "OID" and getOutTradeNo yields "outTradeNo", so property-based tools see names that differ
	 * from the field names.
	 */
	private String OID;
	private String preorder_userid;
	private String preorder_productid;
	/**
	 * Price, prepaid amount, counts and used points are all text, null when unset. Arithmetic
	 * needs an explicit parse, for example new BigDecimal(getPreorder_fullprice()), which throws
	 * on null or non-numeric text.
	 */
	private String preorder_fullprice;
	private String preorder_prepaid;
	/**
	 * Typed Object, so any value is accepted and returned as is. Callers must check the runtime
	 * type before casting, and toString prints it through its own toString, or "null".
	 */
	private Object preorder_buytime;
	private String preorder_paymentstatus;
	private Object preorder_paytime;
	
	/**
	 * Independent of preorder_outtradeno; toString prints this field but not that one.
	 */
	private String OutTradeNo;
	private String preorder_counts;
	private String preorder_usedpoints;
	private String avatarurl;
	private String productname;
	private String preorder_joinstatus;
	/**
	 * Not included in toString, so two orders differing only here print the same text.
	 */
	private String preorder_id;
	private String preorder_contacts;
	private String preorder_notes;
	private String preorder_outtradeno;
	private String preorder_refundstatus;	
	private String preorder_invoiceheader;
	private String preorder_deliveryaddressid;
	private String preorder_contactsphonenumber;
	
	
	
	
	public String getAvatarurl() {
		return avatarurl;
	}
	public String getOID() {
		return OID;
	}
	public String getOutTradeNo() {
		return OutTradeNo;
	}
	public Object getPreorder_buytime() {
		return preorder_buytime;
	}
	public String getPreorder_contacts() {
		return preorder_contacts;
	}
	public String getPreorder_contactsphonenumber() {
		return preorder_contactsphonenumber;
	}
	public String getPreorder_counts() {
		return preorder_counts;
	}
	public String getPreorder_deliveryaddressid() {
		return preorder_deliveryaddressid;
	}
	public String getPreorder_fullprice() {
		return preorder_fullprice;
	}
	public String getPreorder_id() {
		return preorder_id;
	}
	public String getPreorder_invoiceheader() {
		return preorder_invoiceheader;
	}
	public String getPreorder_joinstatus() {
		return preorder_joinstatus;
	}
	public String getPreorder_notes() {
		return preorder_notes;
	}
	public String getPreorder_outtradeno() {
		return preorder_outtradeno;
	}
	public String getPreorder_paymentstatus() {
		return preorder_paymentstatus;
	}
	public Object getPreorder_paytime() {
		return preorder_paytime;
	}
	public String getPreorder_prepaid() {
		return preorder_prepaid;
	}
	public String getPreorder_productid() {
		return preorder_productid;
	}
	public String getPreorder_refundstatus() {
		return preorder_refundstatus;
	}
	public String getPreorder_usedpoints() {
		return preorder_usedpoints;
	}
	public String getPreorder_userid() {
		return preorder_userid;
	}
	public String getProductname() {
		return productname;
	}
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}
	/**
	 * The parameter oID differs from the field OID only by case, so the plain assignment targets
	 * the field without needing this.
	 */
	public void setOID(String oID) {
		OID = oID;
	}
	/**
	 * As with setOID, the parameter name differs from the field only in its first letter, so no
	 * this qualifier is needed.
	 */
	public void setOutTradeNo(String outTradeNo) {
		OutTradeNo = outTradeNo;
	}
	public void setPreorder_buytime(Object preorder_buytime) {
		this.preorder_buytime = preorder_buytime;
	}
	public void setPreorder_contacts(String preorder_contacts) {
		this.preorder_contacts = preorder_contacts;
	}
	public void setPreorder_contactsphonenumber(String preorder_contactsphonenumber) {
		this.preorder_contactsphonenumber = preorder_contactsphonenumber;
	}
	public void setPreorder_counts(String preorder_counts) {
		this.preorder_counts = preorder_counts;
	}
	public void setPreorder_deliveryaddressid(String preorder_deliveryaddressid) {
		this.preorder_deliveryaddressid = preorder_deliveryaddressid;
	}
	public void setPreorder_fullprice(String preorder_fullprice) {
		this.preorder_fullprice = preorder_fullprice;
	}
	public void setPreorder_id(String preorder_id) {
		this.preorder_id = preorder_id;
	}
	public void setPreorder_invoiceheader(String preorder_invoiceheader) {
		this.preorder_invoiceheader = preorder_invoiceheader;
	}
	public void setPreorder_joinstatus(String preorder_joinstatus) {
		this.preorder_joinstatus = preorder_joinstatus;
	}
	public void setPreorder_notes(String preorder_notes) {
		this.preorder_notes = preorder_notes;
	}
	public void setPreorder_outtradeno(String preorder_outtradeno) {
		this.preorder_outtradeno = preorder_outtradeno;
	}
	public void setPreorder_paymentstatus(String preorder_paymentstatus) {
		this.preorder_paymentstatus = preorder_paymentstatus;
	}
	public void setPreorder_paytime(Object preorder_paytime) {
		this.preorder_paytime = preorder_paytime;
	}
	public void setPreorder_prepaid(String preorder_prepaid) {
		this.preorder_prepaid = preorder_prepaid;
	}
	public void setPreorder_productid(String preorder_productid) {
		this.preorder_productid = preorder_productid;
	}
	public void setPreorder_refundstatus(String preorder_refundstatus) {
		this.preorder_refundstatus = preorder_refundstatus;
	}
	public void setPreorder_usedpoints(String preorder_usedpoints) {
		this.preorder_usedpoints = preorder_usedpoints;
	}
	public void setPreorder_userid(String preorder_userid) {
		this.preorder_userid = preorder_userid;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	/**
	 * Builds one line by string concatenation in a fixed field order. Null fields print as "null",
	 * and the Object time fields print through their own toString.
	 */
	@Override
	public String toString() {
		// With only OID set to "7", the result starts "OrderBean [OID=7, preorder_userid=null,
		// preorder_productid=null" and ends ", preorder_notes=null]".
		return "OrderBean [OID=" + OID + ", preorder_userid=" + preorder_userid + ", preorder_productid="
				+ preorder_productid + ", preorder_fullprice=" + preorder_fullprice + ", preorder_prepaid="
				+ preorder_prepaid + ", preorder_buytime=" + preorder_buytime + ", preorder_paymentstatus="
				+ preorder_paymentstatus + ", preorder_paytime=" + preorder_paytime + ", OutTradeNo=" + OutTradeNo
				+ ", preorder_counts=" + preorder_counts + ", preorder_usedpoints=" + preorder_usedpoints
				+ ", avatarurl=" + avatarurl + ", productname=" + productname + ", preorder_joinstatus="
				+ preorder_joinstatus + ", preorder_contacts=" + preorder_contacts + ", preorder_contactsphonenumber="
				+ preorder_contactsphonenumber + ", preorder_invoiceheader=" + preorder_invoiceheader
				+ ", preorder_deliveryaddressid=" + preorder_deliveryaddressid + ", preorder_refundstatus="
				+ preorder_refundstatus + ", preorder_notes=" + preorder_notes + "]";
	}
	
	

	

	
	
	
	
}
