/*
 * Pairs one constraint annotation on a field with a validator instance, chosen by
 * ValidatorRegistry from the annotation type and the field type. validate runs that validator on a
 * value and turns a failed check into a KfsValidationException carrying the validator's message.
 */
package validation3;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

import registry.ValidatorRegistry;

import validators.Validator;

public class ConstraintDescriptor {
    public final String fieldName; // 字段qualified名
    public final Annotation annotation; // 字段上标注的注解实例
    public final Validator constraint; // 字段上标注注解对应的约束校验器实例

    /**
     * 创建约束校验描述
     * @param fieldName 字段qualified名
     * @param annotation 字段上标注的注解实例
     * @param fieldType 字段类型
     * @throws KfsValidationException 创建约束校验描述失败
     */
    public ConstraintDescriptor(String fieldName, Annotation annotation, Class<?> fieldType) throws KfsValidationException {
        Validator vld = null;
        try {
            this.fieldName = fieldName;
            this.annotation = annotation;

            Class<?> clazz = ValidatorRegistry.getValidatorClass(annotation.annotationType(), fieldType);
            // newInstance needs an accessible no-argument constructor; each descriptor gets its
            // own validator instance.
            vld = (Validator) clazz.newInstance();
        } catch (IllegalAccessException ex) {
            // Reflection failures are rethrown with the qualified field name. A bad validator
            // class therefore fails while the BeanValidator is being built, not when a bean is
            // validated.
            throw new KfsValidationException("create constraint meta data for field:" + fieldName + " failed, " + ex.getMessage());
        } catch (InstantiationException ex) {
            throw new KfsValidationException("create constraint meta data for field:" + fieldName + " failed, " + ex.getMessage());
        }

        this.constraint = vld;
    }

    /**
     * 执行校验
     * @param value 字段值
     */
    public synchronized <T> void validate(T value) throws KfsValidationException {
        // The method is synchronized because initialize configures the validator before isValid
        // reads it. Holding the descriptor's lock keeps that pair together when threads share one
        // descriptor.
        if (null == constraint) {
            return;
        }
        // 初始化约束校验器
        constraint.initialize(fieldName, annotation);

        // 执行有效性判断
        if (!constraint.isValid(value)) {
            // 校验失败则抛出异常，并带出错误说明
            throw new KfsValidationException(constraint.getMessage());
        }
    }

}
