#!/usr/bin/env bash
# Starts the horoscope server stand-in (HoroscopeServer.java) on 127.0.0.1:443, which needs root.
# First makes its self-signed key for app-host.example and the trust store that the app's JVM is
# given (-Djavax.net.ssl.trustStore=target/tls/truststore.p12), unless they are there already.
set -e
if (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null; then echo "127.0.0.1:443 is already serving"; exit 0; fi
cd "$(dirname "$0")/../.."
tls=target/tls
if [ ! -f $tls/truststore.p12 ]; then
  mkdir -p $tls
  rm -f $tls/server.p12
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app-host.example \
    -ext SAN=dns:app-host.example -keystore $tls/server.p12 -storetype PKCS12 -storepass changeit
  keytool -exportcert -alias server -keystore $tls/server.p12 -storepass changeit -file $tls/server.cer
  keytool -importcert -noprompt -alias server -file $tls/server.cer -keystore $tls/truststore.p12 \
    -storetype PKCS12 -storepass changeit
fi
exec java stubs/server/HoroscopeServer.java $tls/server.p12 changeit
