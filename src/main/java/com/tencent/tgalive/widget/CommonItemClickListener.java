/*
 * Bridges one CommonView tap to its CommonCV: it first reports the item's index and new state to
 * the container's OnClick, then shows the bean's checked or unchecked title on that item.
 */
package com.tencent.tgalive.widget;

class CommonItemClickListener implements CommonView.OnClick {
    final int index;
    final CommonView view;
    final CommonCV commonCV;

    CommonItemClickListener(CommonCV cv, int position, CommonView commonView) {
        index = position;
        view = commonView;
        commonCV = cv;
    }

    @Override
    public void onToggle(boolean ischeck) {
        commonCV.clickListener.onCheckChanged(index, ischeck);
        if (ischeck) {
            view.setTitle(commonCV.beans.get(index).getCheckedTitle());
        } else {
            view.setTitle(commonCV.beans.get(index).getTitle());
        }
    }
}
