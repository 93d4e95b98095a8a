/*
 * Stores the role's int value as clientType, read once from UserRole; a null role throws
 * NullPointerException.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;

public class ReasonRequest extends TokenBase {
    private int clientType;
    public ReasonRequest(UserRole role) {
        this.clientType = role.value();
    }
}
