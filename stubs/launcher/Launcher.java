// Stand-in for Forge's launcher: applies the mixins named by -Dmixins.
package launcher;

import java.util.Objects;
import net.lenni0451.classtransform.TransformerManager;
import net.lenni0451.classtransform.mixinstranslator.MixinsTranslator;
import net.lenni0451.classtransform.utils.tree.BasicClassProvider;

public class Launcher extends ClassLoader {
    private TransformerManager transformerManager;

    public Launcher(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (findLoadedClass(name) != null || !name.matches("(appeng|net\\.minecraft|me)\\..*"))
            return super.loadClass(name, resolve);
        try (var in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            byte[] bytes = in.readAllBytes();
            if (transformerManager == null) {
                transformerManager = new TransformerManager(new BasicClassProvider(getParent()));
                transformerManager.addTransformerPreprocessor(new MixinsTranslator());
                // Takes mixin class names from the mixins property, whereas Forge reads mixin
                // configs that each mod lists.
                for (String mixin : System.getProperty("mixins").split(","))
                    if (!mixin.isEmpty())
                        transformerManager.addTransformer(mixin);
            }
            bytes = Objects.requireNonNullElse(transformerManager.transform(name, bytes), bytes);
            return defineClass(name, bytes, 0, bytes.length);
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
