/*
 * Supplies DelegateRuleParser for Dagger: create returns one shared factory with no state, while
 * each get() builds a new parser.
 */
package com.obletix.survey.rule;

import dagger.internal.Factory;

public final class DelegateRuleParser_Factory implements Factory<DelegateRuleParser> {
  private static final DelegateRuleParser_Factory INSTANCE = new DelegateRuleParser_Factory();

  @Override
  public DelegateRuleParser get() {
    return new DelegateRuleParser();
  }

  public static DelegateRuleParser_Factory create() {
    return INSTANCE;
  }
}
