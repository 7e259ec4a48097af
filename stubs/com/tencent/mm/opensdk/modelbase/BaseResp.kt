// Stand-in for com.tencent.mm.opensdk.modelbase.BaseResp (WeChat opensdk): a reply from WeChat.
package com.tencent.mm.opensdk.modelbase

abstract class BaseResp
