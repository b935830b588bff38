// Local Parse Server for the app: 127.0.0.1:1337/parse over PostgreSQL + PostGIS.
// Started by start.sh; DATABASE_URI and MAIL_FILE may be set in the environment.
const path = require('path');
const { ParseServer } = require('parse-server');

ParseServer.startApp({
  appId: 'geochat',
  clientKey: 'geochat-client-key',
  masterKey: 'geochat-master-key',
  databaseURI: process.env.DATABASE_URI || 'postgres://postgres@127.0.0.1:5432/parse',
  host: '127.0.0.1',
  port: 1337,
  mountPath: '/parse',
  serverURL: 'http://127.0.0.1:1337/parse',
  publicServerURL: 'http://127.0.0.1:1337/parse',
  appName: 'geochat',
  allowClientClassCreation: true,
  enforcePrivateUsers: false,
  passwordPolicy: { resetPasswordSuccessOnInvalidEmail: false },
  emailAdapter: {
    module: path.resolve(__dirname, '../stubs/mail/FileMailAdapter.js'),
    options: { file: process.env.MAIL_FILE || path.join(__dirname, '.run/mail.jsonl') },
  },
});
