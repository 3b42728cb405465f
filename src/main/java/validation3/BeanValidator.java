/*
 * For each bean class, builds the list of field validators for fields that carry a Constraint
 * annotation, and runs them against an instance. Superclasses are walked first. The path string
 * prefixes every constraint's qualified field name. For nested fields, the path also becomes the
 * parent of the child validator's path.
 */
package validation3;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BeanValidator<T> {
    public final List<FieldValidator> fields = new ArrayList<>();
    public final String path;

    public BeanValidator(Class<T> clazz) throws KfsValidationException {
        this(null, clazz);
    }

    public BeanValidator(String parentPath, Class<?> clazz) throws KfsValidationException {
        super();
        // For class Order with no parent the path is "Order"; a nested Address field then builds a
        // child with parent "Order", giving "Order.Address". The path must be set before
        // collectFields runs, because each FieldValidator copies it.
        this.path = parentPath == null ? clazz.getSimpleName() : (parentPath + "." + clazz.getSimpleName());
        collectFields(clazz);
    }

    private void collectFields(Class<?> clazz) throws KfsValidationException {
        if (clazz == null) {
            return;
        }
        // Recursing first puts superclass fields ahead of subclass fields. The walk ends when
        // getSuperclass returns null above Object.
        collectFields(clazz.getSuperclass());

        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field it : declaredFields) {
            FieldValidator fieldValidator = new FieldValidator(path, it);
            if (fieldValidator.hasConstraints()) {
                fields.add(fieldValidator);
            }
        }
    }

    public boolean hasFields() {
        return fields.size() > 0;
    }

    /**
     * 执行字段校验
     */
    public void validate(T bean) throws KfsValidationException {
        // A null bean passes without any checks.
        if (null == bean) {
            return;
        }
        for (FieldValidator fv : fields) {
            if (fv.hasConstraints()) {
                fv.validate(bean);
            }
        }
    }
}
