/*
 * Validates beans with one BeanValidator per runtime class, which is built on first use and cached
 * in a concurrent map for reuse.
 */
package validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import validation3.BeanValidator;

/**
 * Caches one bean validator per class and validates beans with it.
 */
public class ValidatorRegistry {
    public static final Map<Class<?>, BeanValidator<?>> validators = new ConcurrentHashMap<>();

    public static BeanValidator<?> getValidator(Class<?> clazz) throws KfsValidationException {
        if (validators.containsKey(clazz)) {
            return validators.get(clazz);
        }
        // If the constructor throws, nothing is cached and the exception reaches the caller.
        BeanValidator<?> beanValidator = new BeanValidator<>(clazz);
        validators.put(clazz, beanValidator);
        return beanValidator;
    }

    public static <T> void validate(T bean) throws KfsValidationException {
        if (bean == null) {
            throw new KfsValidationException("validate bean is null");
        }

        // The validator is keyed by the runtime class, so a subclass gets its own validator.
        BeanValidator beanValidator = getValidator(bean.getClass());
        // Classes with no fields to check return without validating.
        if (!beanValidator.hasFields()) {
            return;
        }

        beanValidator.validate(bean);
    }
}
