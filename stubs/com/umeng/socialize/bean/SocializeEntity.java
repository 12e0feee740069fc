// Stand-in for the social SDK (share and QQ/Sina sign-in services, not rebuilt): the entity a
// share or sign-out result refers to.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
