/*
 * Wraps a configId that starts with a fixed value together with a ModelBean holding trade number,
 * subject, amount and product code strings.
 */
package com.mimedex.hxxt.bean.req;


public class ReqOrderSign {
	public String configId = "omIP+Foroo9FABd0Tf+3nQ==";
	public ModelBean model;

	public class ModelBean {
		public String outTradeNo;
		public String subject;
		public String totalAmount;
		public String productCode;
	}

}
