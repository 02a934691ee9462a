/*
 * Pairs a numeric index with display text for choice lists: toString gives the shown text, and
 * equals compares two items only by their index values.
 */
package com.evvero.cfgmanager.view;

/**
 * Element für Auswahllisten.
 */
public class TECfgChoiceItem {
	private Long idx = null;
	private String str = null;

	public TECfgChoiceItem(Long idx,String str) {
		this.idx = idx;
		this.str = str;
	}
	
	public String toString() {
		return str;
	}
	
	public Long getIdx() {
		return idx;
	}
	
	public boolean equals(Object obj) {
		boolean eq = false;
		if (obj instanceof TECfgChoiceItem) {
			TECfgChoiceItem item = (TECfgChoiceItem)obj;
			eq = (item.getIdx().longValue() == idx.longValue());
		}
		return eq;
	}
}
