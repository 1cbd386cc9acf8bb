/*
 * Holds a list of per-type suitability scores that subclasses inherit and Jackson maps to the
 * "baseFiles" key. addSuitability keeps at most one entry per type value, and the getters look
 * scores up by that value.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

abstract class SuitabilityEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * suitability:适合
     */
    @JsonProperty("baseFiles")
    public List<BaseFileEntity> baseFiles;

    /**
     * 添加适合实体 如果发现已存在同类型的， 则更新之前的值
     *
     * @param type         类型
     * @param suitability 值
     */
    public void addSuitability(SuitabilityType type, float suitability) {
        if (baseFiles != null) {
            for (BaseFileEntity baseFileEntity : baseFiles) {
                if (type.value().equals(baseFileEntity.businessType)) {
                    // Removing inside the for-each works only because the break follows at once;
                    // going on with the loop would throw ConcurrentModificationException.
                    baseFiles.remove(baseFileEntity);
                    break;
                }
            }
        } else {
            baseFiles = new ArrayList<>();
        }
        // The replacement is appended, so an updated type moves to the end of the list.
        baseFiles.add(new BaseFileEntity(suitability, type.value()));
    }

    /**
     * 根据不同的适合类型获取不同的适合百分比
     *
     * @param type 适合类型
     * @return 对应适合的适合百分比
     */
    public float getSuitability(SuitabilityType type) {
        if (baseFiles != null) {
            for (BaseFileEntity baseFileEntity : baseFiles) {
                if (type.value().equals(baseFileEntity.businessType)) {
                    return baseFileEntity.suitability;
                }
            }
        }
        // Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not a negative number, so
        // an absent type never equals 100 in isSuitabilityMatch.
        return Float.MIN_VALUE;
    }

    /**
     * 根据不同的适合类型来获取该类型是否适合100%
     *
     * @param type 适合类型
     * @return 该类型是否百分之百适合
     */
    public boolean isSuitabilityMatch(SuitabilityType type) {
        return (100F == getSuitability(type));
    }
}
