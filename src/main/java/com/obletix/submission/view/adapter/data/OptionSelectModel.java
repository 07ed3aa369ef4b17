/*
 * Declares the state steps of an option picker that has a free-text other choice; each step takes
 * the option list and returns the next ViewState.
 */
package com.obletix.submission.view.adapter.data;

import java.util.List;

public interface OptionSelectModel {
  ViewState getInitialState();
  ViewState onOtherValue(String value, List<SelectableOption> options);
  ViewState onOtherOptionSelected(boolean isOpenOther, List<SelectableOption> options);
  ViewState onOptionSelected(SelectableOption option, List<SelectableOption> options);
}
