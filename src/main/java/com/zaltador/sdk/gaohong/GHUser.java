/*
 * Static slot holding the last logged-in SDK user; the login activities set it and Pay reads it.
 */
package com.zaltador.sdk.gaohong;

import com.belravio.sdk.access.entity.UserEntity;

public class GHUser {
    
    public static void setUser(UserEntity user_) {
         user = user_;
    }
    
    public static UserEntity getUser() {
        return user;
    }
     
    public static UserEntity user;
}
