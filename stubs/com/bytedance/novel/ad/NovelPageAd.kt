// Stand-in for the novel SDK's page ad data.
package com.bytedance.novel.ad

class NovelPageAd
