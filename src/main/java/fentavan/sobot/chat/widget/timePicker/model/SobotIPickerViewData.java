/*
 * Contract for picker data items: each item supplies its own display text through one method.
 */
package fentavan.sobot.chat.widget.timePicker.model;

/**
 * 描述:约定PickerView的标准方法
 */

public interface SobotIPickerViewData {
    String getPickerViewText();
}
