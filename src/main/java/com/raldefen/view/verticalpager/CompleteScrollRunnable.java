/*
 * Runnable that ends a pager scroll by setting the pager's scroll state back to idle and then
 * running its page population again.
 */
package com.raldefen.view.verticalpager;

class CompleteScrollRunnable implements Runnable
{
    final VerticalViewPager pager;

    CompleteScrollRunnable(VerticalViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void run()
    {
        // 0: 空闲状态
        pager.setScrollState(0);
        pager.populate();
    }

}
