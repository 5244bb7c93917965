// Stand-in for the JPush SDK: the answer to setting an alias (code 0 = set).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
