/*
 * Builds the injector that fills TCPClientService's @Inject fields from an ApplicationComponent.
 * The Builder must receive a non-null component before build. initialize wraps that component in
 * two providers, one for MyApp and one for CommonService, and hands both to the members injector,
 * which inject then applies to a service instance. The providers keep only the component and query
 * it on each get call, so the values are fetched at injection time rather than when this component
 * is built.
 */
package com.torsaro.eisp96333.service.backstage;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TCPClientComponent implements TcpClientServiceComponent {
    private Provider<MyApp> appProvider;
    private Provider<CommonService> commonServiceProvider;
    private MembersInjector<TCPClientService> membersInjector;

    private TCPClientComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.appProvider = new MyAppProvider(builder.component);
        this.commonServiceProvider = new CommonServiceProvider(builder.component);
        this.membersInjector = TcpClientServiceMembersInjector.create(appProvider, commonServiceProvider);
    }

    @Override
    public void inject(TCPClientService service) {
        membersInjector.injectMembers(service);
    }

    public static final class Builder {
        private ApplicationComponent component;

        private Builder() {
        }

        public Builder setComponent(ApplicationComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Fails fast when setComponent was never called, because both providers would otherwise
         * hold a null component and fail only later, at inject time.
         */
        public TcpClientServiceComponent build() {
            if (component == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new TCPClientComponent(this);
        }
    }

    private static class MyAppProvider implements Provider<MyApp> {
        private final ApplicationComponent component;

        MyAppProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public MyApp get() {
            return provideMyApp();
        }

        public MyApp provideMyApp() {
            // checkNotNull turns a null from component.application() into an exception with this
            // message, so the service is never injected with a null app.
            return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CommonServiceProvider implements Provider<CommonService> {
        private final ApplicationComponent component;

        CommonServiceProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public CommonService get() {
            return provideCommonService();
        }

        public CommonService provideCommonService() {
            return Preconditions.checkNotNull(component.getCommonService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
