// Stands in for RongCloud IM's io.rong.imkit.emoticon.IEmoticonTab (not served): a tab of the emoticon board.
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
