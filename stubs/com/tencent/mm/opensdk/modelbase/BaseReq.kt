// Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq (WeChat opensdk): a request to WeChat.
package com.tencent.mm.opensdk.modelbase

abstract class BaseReq
