package zalronia.lockforwhatsapp.network.repositories;

public class RepositoryFactory {
    /**
     * A repository of the given class, built through its no-argument constructor.
     */
    public static <T> T getRepoApi(Class<T> repositoryClass) {
        try {
            return repositoryClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
