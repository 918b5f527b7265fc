/* Stand-in for Baidu face liveness SDK (vendor SDK with native code, not on Maven Central). */
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
