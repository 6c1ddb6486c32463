/*
 * Declares a callback that takes a string and two lists, and a getter that returns a
 * FeedbackConfig.
 */
package ads.callback;

import java.util.List;

import feedback2.FeedbackConfig;

import ui.theme.ReasonType;

public interface AdSource {

    void notifyChanged(String s, List<String> parcelable, List<ReasonType> list);

    FeedbackConfig getState();
}
