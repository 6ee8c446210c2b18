// Stands in for ISupportFragment of the Fragmentation library (me.yokeyword:fragmentation):
// the type of the fragments the stack operations take, with the result codes.
package me.yokeyword.fragmentation;

import android.app.Activity;

public interface ISupportFragment {
    int RESULT_OK = Activity.RESULT_OK;
    int RESULT_CANCELED = Activity.RESULT_CANCELED;
}
