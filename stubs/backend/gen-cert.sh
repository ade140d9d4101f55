#!/bin/sh
# Backend stand-in: makes backend.p12, the key and self-signed certificate the stand-in serves for
# the app's https hosts; the same file is the test JVM's trust store (password changeit).
cd "$(dirname "$0")" && rm -f backend.p12
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 36500 -storetype PKCS12 \
  -keystore backend.p12 -storepass changeit -keypass changeit -dname "CN=backend stand-in" \
  -ext "SAN=dns:api.example,dns:api.campus-portal.example,dns:api.school-portal.example,dns:api.overseas-news.example,dns:www.overseas-portal.example,dns:dl.newsportal.example,dns:act.portal-one.example,dns:api.news-portal.example,dns:api.school.example,dns:qb.overseas-portal.example,dns:portal.example,dns:api.portal.example,dns:service.example,dns:api.service.example,dns:qk-data.cn-hangzhou.sls.aliyuncs.com,dns:localhost,ip:127.0.0.1"
