package com.evvero.tetools.awt;

public class TEChoiceItem {
    String strItem;
    int iItem;
    
    public TEChoiceItem(String str, int idx) {
        strItem = str;
        iItem = idx;
    }
    
    public String toString() { return strItem; }
    public int getIdx() { return iItem; }
    public void setIdx(int idx) { iItem = idx; }
    public String getString() { return strItem; }
    public void setString(String str) { strItem = str; }
    
    // returns TEChoiceItem with matching index
    // will fallback to first item whose name is ""
    // returns null if neither is found
    public static TEChoiceItem getForIdx(TEChoiceItem[] items, int idx) {
        // try to find actual match
        for (int n = 0; n < items.length; n++) {
            // An exact index match wins over the empty-name fallback.
            if (items[n].getIdx() == idx) { return items[n]; }
        }
        // failed
        // returns first item whose name is ""
        for (int n = 0; n < items.length; n++) {
            if (items[n].getString().equals("")) { return items[n]; }
        }
        return null;
    }
}
