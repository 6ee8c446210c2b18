// Stand-in for com.coorchice.library.OnDrawableClickedListenerAdapter (CoorChice SuperTextView):
// a SuperTextView.OnDrawableClickedListener that does nothing until overridden.
package com.coorchice.library;

public class OnDrawableClickedListenerAdapter implements SuperTextView.OnDrawableClickedListener {

    @Override
    public void onDrawable2Clicked(SuperTextView stv) {
    }
}
