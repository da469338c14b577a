// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by any
// registry: the expanded/collapsed state a bean keeps for its text.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND
}
