/*
 * Holds a parameterized type's arguments, owner and raw type so it can be passed where a
 * java.lang.reflect.Type is expected, with value-based equals and hashCode.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * ParameterizedType 的简单实现，保存类型参数、所属类型和原始类型
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type[] argTypes ;
    private final Type rawType;
    private final Type ownerType ;


    public ParameterizedTypeImpl(final Type[] argTypes,
            final Type ownerType, final Type rawType) {
        // The array is stored as passed, and getActualTypeArguments returns that same array, so
        // later changes to it show through.
        this.argTypes = argTypes;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance never equals a JDK-produced
        // ParameterizedType, even one that describes the same type.
        if (o == null || ParameterizedTypeImpl.class != o.getClass()) return false;
        ParameterizedTypeImpl that = (ParameterizedTypeImpl) o;
        if (!Arrays.equals(argTypes, that.argTypes)) return false;
        if (ownerType != null ? !ownerType.equals(that.ownerType) : that.ownerType != null){
            return false;
        }
        return rawType != null ? rawType.equals(that.rawType) : that.rawType == null;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return argTypes;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public int hashCode() {
        // Combines the same three parts that equals compares, counting null as 0, so equal
        // instances get equal hashes.
        int result = argTypes != null ? Arrays.hashCode(argTypes) : 0;
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
        return result;
    }
}
