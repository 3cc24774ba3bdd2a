/*
 * Lists review and dispensing states, each with a numeric code, a Chinese label and an optional
 * hint text, and maps a code string back to its constant.
 */
package com.mimedex.hxxt.util;

import java.util.EnumMap;
import java.util.Hashtable;

public enum ReviewStatus implements LabeledCode{
	PROFILE_COMMITED(1, "资料已提交", "我们会在3-5个工作日内进行审核"),
	PROFILE_VERIFYING(2, "资料审核中", "我们会在3-5个工作日内审核完成，审核结果会与短信方式通知您"),
	PROFILE_UNPASS(3, "资料审核未通过", ""),
	PROFILE_RECOMMITED(4, "资料已重新提交", "我们会在3-5个工作日内进行审核"),
	
	PROFILE_PASSED(5, "资料审核已通过", ""),
	PRESCRIPTION_COMMITED(6, "处方已提交", "我们会在3-5个工作日内进行审核"),
	PRESCRIPTION_PASSED(7, "处方审核中", "我们会在3-5个工作日内审核完成，审核结果会与短信方式通知您"),
	PRESCRIPTION_UNPASS(8, "处方审核未通过", ""),
	
	PRESCRIPTION_RECOMMITED(9, "处方已重新提交", "我们会在3-5个工作日内进行审核"),
	TO_BE_SEND(10, "等待发药", ""),
	SENT(11, "已发药", ""),
	COMPLETED (12, "已完成", ""),
	
	CANCELED (13, "已取消", "");

	/**
	 * getValue exposes the integer code as the LabeledCode value.
	 */
	@Override
	public Object getValue() {
		return getCode();
	}

	/**
	 * Code-to-constant table, filled by initLookupTables and read by fromCode.
	 */
	private static Hashtable<Integer, ReviewStatus> statusByCode = new Hashtable<Integer, ReviewStatus>();
	private static EnumMap<ReviewStatus, Integer> codeByStatus = new EnumMap<ReviewStatus, Integer>(ReviewStatus.class);
	private static boolean initialized = false;

	public static ReviewStatus fromCode(String code) {
		// The table fill runs under a lock on codeByStatus, so concurrent callers do not fill the
		// tables at the same time.
		synchronized (codeByStatus) {
			if (initialized == false) {//First time, initial static lookup tables
				initLookupTables();
			}
		}
		// Null and "0" give null. Other text goes through Integer.parseInt, so non-numeric input
		// throws NumberFormatException, and a number outside 1 to 13 gets null from the table.
		if (code != null && !String.valueOf(code).equals("0")) {
			int i = Integer.parseInt(code);
			return statusByCode.get(i);
		} else {
			return null;
		}
	}

	private static void initLookupTables() {
		for (ReviewStatus toi : values()) {
			codeByStatus.put(toi, toi.getCode());
			statusByCode.put(toi.getCode(), toi);
		}
	}

	private Integer code;

	private String label;
	private String description;


	ReviewStatus(int v, String label, String description) {
		this.code = v;
		this.label = label;
		this.description = description;
	}

	public Integer getCode() {
		return code;
	}

	@Override
	public String getLabel() {
		return this.label;
	}
	
	public String getDescription() {
		return description;
	}
}
