/*
 * Nests a listener interface with a before-step call and an after-step call carrying a Boolean
 * result.
 */
package com.rennovan.dday.setting

class PhFontInterface
{
    interface OnFontListListener
    {
        fun onPreListExecute()
        fun onPostListExecute(a_result : Boolean)
    }
}
