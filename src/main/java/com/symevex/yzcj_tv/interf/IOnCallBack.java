/*
 * Hands a T result to implementers with a matching progress callback.
 */
package com.symevex.yzcj_tv.interf;

import com.symevex.yzcj_tv.bean.MyBaseProgressCallbackImpl;

public interface IOnCallBack<T>
{
   void CallBack(T result, MyBaseProgressCallbackImpl<T> callback);

}
